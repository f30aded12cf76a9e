/*
 * Shows a list of SubCat entries, each row displaying the category name. A tap on a row passes
 * that row's SubCat to onItemClick. The list is diffed by id, so submitting a new list only
 * rebinds rows that were added, removed or changed.
 */
package ru.torronor.torronor.megafon.service.salomat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatSubCategoryBinding
import ru.torronor.torronor.megafon.service.salomat.model.SubCat

class SalomatSubCategoryAdapter :
    ListAdapter<SubCat, SalomatSubCategoryAdapter.SalomatSubCategoryViewHolder>(
        SalomatSubCategoryItemDiffCallback()
    ) {

    /**
     * Set by the owner. While it is null, taps on rows are ignored.
     */
    var onItemClick: ((subCat: SubCat) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SalomatSubCategoryViewHolder {
        val view: View =  LayoutInflater.from(parent.context).inflate(R.layout.rv_item_salomat_sub_category, parent, false)
        return SalomatSubCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SalomatSubCategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class SalomatSubCategoryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder, and the same holder is reused for different
         * items as the list scrolls.
         */
        private val binding = RvItemSalomatSubCategoryBinding.bind(itemView)

        fun bind(item: SubCat) {
            // The listener is replaced on every bind so that it captures the item now shown. A
            // recycled row therefore never reports the SubCat it showed earlier.
            itemView.setOnClickListener {
                onItemClick?.invoke(item)
            }

            binding.name.text = item.categoryName

        }
    }

    private class SalomatSubCategoryItemDiffCallback : DiffUtil.ItemCallback<SubCat>() {
        override fun areItemsTheSame(oldItem: SubCat, newItem: SubCat): Boolean {
            // Rows count as the same item when their ids match, even if other fields differ. A
            // change in those other fields then shows up through areContentsTheSame.
            return oldItem.id == newItem.id
        }

        /**
         * Relies on SubCat's own equals to decide whether a row with a matching id needs
         * rebinding.
         */
        override fun areContentsTheSame(oldItem: SubCat, newItem: SubCat): Boolean {
            return oldItem == newItem
        }
    }
}
