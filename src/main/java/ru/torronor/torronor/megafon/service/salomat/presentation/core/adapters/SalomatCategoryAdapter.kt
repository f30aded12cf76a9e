/*
 * Shows Categories as tiles, each with a name and an icon loaded by Glide, and reports taps
 * through the onItemClick callback. The owner supplies data with submitList, which is diffed by
 * id, and assigns onItemClick. Each bind connects the tile's click to the item the tile now holds.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatCategoryBinding
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.categories.Categories

class SalomatCategoryAdapter :
    ListAdapter<Categories, SalomatCategoryAdapter.SalomatCategoryViewHolder>(
        SalomatCategoryItemDiffCallback()
    ) {

    /**
     * This callback is read when a tap happens, not when the row is bound, so it can be set or
     * replaced at any time. While it is null, taps do nothing.
     */
    var onItemClick: ((Categories) -> Unit)? = null

    inner class SalomatCategoryViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {
        private val binding = RvItemSalomatCategoryBinding.bind(view)

        fun bind(categories: Categories) {
            binding.apply {
                // The listener is set again on every bind so that a recycled view reports the
                // category it shows now, not the one it showed before.
                itemView.setOnClickListener {
                    onItemClick?.invoke(categories)
                }
                categoryName.text = categories.categoryName
                // The progress_bar drawable stays in place until the icon has loaded. centerCrop
                // fills the image view and cuts off whatever overflows.
                Glide.with(view)
                    .load("https://api.example/${categories.iconUrl}")
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(categoryImage)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_salomat_category, parent, false)
        return (SalomatCategoryViewHolder(view))
    }

    override fun onBindViewHolder(holder: SalomatCategoryViewHolder, position: Int) {
        val categories = getItem(position)
        holder.bind(categories)
    }

    private class SalomatCategoryItemDiffCallback : DiffUtil.ItemCallback<Categories>() {
        override fun areItemsTheSame(oldItem: Categories, newItem: Categories) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Categories, newItem: Categories) =
            oldItem == newItem
    }
}
