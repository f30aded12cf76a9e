/*
 * Shows subcategories as rows of RecyclerView text, one name per row, and reports which one was
 * tapped. ListAdapter compares lists by id and equals, and every bind attaches a click listener
 * that passes the row's SubCat to onItemClick.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatSubCategoryBinding
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.categories.SubCat

class SalomatSubCategoryAdapter() : ListAdapter<SubCat, SalomatSubCategoryAdapter.SalomatSubCategoryViewHolder>(
    SalomatSubCategoryItemDiffCallback()
) {

    /**
     * Read when the tap happens, so the host can assign it after the list is shown; while it is
     * null, taps are ignored.
     */
    var onItemClick: ((SubCat) -> Unit)? = null

    inner class SalomatSubCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemSalomatSubCategoryBinding.bind(itemView)

        fun bind(item: SubCat) {

            // The listener is replaced on every bind so that a recycled row reports the
            // subcategory it shows now.
            itemView.setOnClickListener {
                onItemClick?.invoke(item)
            }
            binding.name.text = item.categoryName

        }


    }

    /**
     * Passing parent with attachToRoot false gives the row the parent's layout params and leaves
     * attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatSubCategoryViewHolder =
        SalomatSubCategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_salomat_sub_category,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: SalomatSubCategoryViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item)
    }

    /**
     * Entries with equal ids count as the same item; equals decides whether the name must be bound
     * again.
     */
    private class SalomatSubCategoryItemDiffCallback : DiffUtil.ItemCallback<SubCat>() {
        override fun areItemsTheSame(oldItem: SubCat, newItem: SubCat): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: SubCat,
            newItem: SubCat
        ): Boolean =
            oldItem == newItem
    }
}
