/*
 * Shows a list of Categories as rows, each with a name and an icon fetched by Glide, and reports
 * row taps through onItemClick. ListAdapter diffs each submitted list in the background using the
 * callback below. onCreateViewHolder inflates a row, and onBindViewHolder passes the item at that
 * position to the holder's bind. The callback is read only when a tap happens, so it can be set
 * before or after a list is submitted.
 */
package ru.torronor.torronor.megafon.service.salomat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatCategoryBinding
import ru.torronor.torronor.megafon.service.salomat.model.Categories

class SalomatCategoryAdapter :
    ListAdapter<Categories, SalomatCategoryAdapter.SalomatCategoryViewHolder>(
        SalomatCategoryItemDiffCallback()
    ) {

    /**
     * Null means taps are ignored. When set, it receives the Categories the tapped row was last
     * bound to.
     */
    var onItemClick: ((Categories) -> Unit)? = null

    private class SalomatCategoryItemDiffCallback : DiffUtil.ItemCallback<Categories>() {
        override fun areItemsTheSame(oldItem: Categories, newItem: Categories): Boolean {
            // Rows are matched by id, so a category that keeps its id but changes other fields is
            // redrawn in place instead of being removed and inserted again.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Categories, newItem: Categories): Boolean {
            // Relies on Categories' equals to decide whether a matched row must be rebound.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatCategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_salomat_category, parent, false)
        return SalomatCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SalomatCategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class SalomatCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSalomatCategoryBinding.bind(itemView)

        fun bind(item: Categories) {
            // The listener is replaced on every bind, so a recycled row reports its current item
            // and not one it showed earlier.
            itemView.setOnClickListener { onItemClick?.invoke(item) }
            binding.categoryName.text = item.categoryName

            // The icon path is appended to a fixed base address. The progress drawable shows until
            // the image arrives.
            Glide.with(itemView)
                .load("https://api.example/"+item.iconUrl)
                .placeholder(R.drawable.progress_bar)
                .centerCrop()
                .into(binding.categoryImage)

        }

    }

}
