/*
 * Renders Categories in rows built from the rv_item_salomat_category_vertical layout, each showing
 * a name and an icon fetched by Glide, and reports row taps through onItemClick. Submitted lists
 * are diffed by ListAdapter with the id-keyed callback below. onCreateViewHolder inflates a row,
 * and onBindViewHolder passes the item at a position to bind. Apart from the row layout and
 * binding class, it behaves like SalomatCategoryAdapter.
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
import ru.torronor.torronor.megafon.databinding.RvItemSalomatCategoryVerticalBinding
import ru.torronor.torronor.megafon.service.salomat.model.Categories

class SalomatCategoryVerticalAdapter :
    ListAdapter<Categories, SalomatCategoryVerticalAdapter.SalomatCategoryVerticalViewHolder>(
        SalomatCategoryVerticalItemDiffCallback()
    ) {

    /**
     * Null means taps are ignored. It is looked up at tap time, so it can be assigned after rows
     * are already shown.
     */
    var onItemClick: ((Categories) -> Unit)? = null

    private class SalomatCategoryVerticalItemDiffCallback : DiffUtil.ItemCallback<Categories>() {
        override fun areItemsTheSame(oldItem: Categories, newItem: Categories): Boolean {
            // Identity is the id alone, so a renamed category with the same id animates as a
            // change rather than a removal and insertion.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Categories, newItem: Categories): Boolean {
            // Content equality is whatever Categories' equals defines, and a false result triggers
            // a rebind.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SalomatCategoryVerticalViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_salomat_category_vertical, parent, false)
        return SalomatCategoryVerticalViewHolder(view)
    }

    override fun onBindViewHolder(holder: SalomatCategoryVerticalViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class SalomatCategoryVerticalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSalomatCategoryVerticalBinding.bind(itemView)

        fun bind(item: Categories) {
            // The listener is set again on each bind, so a recycled row never reports the category
            // it held before.
            itemView.setOnClickListener { onItemClick?.invoke(item) }

            binding.categoryName.text = item.categoryName

            // The icon path is appended to a fixed base address. The progress drawable shows until
            // the image is loaded and center-cropped into categoryImage.
            Glide.with(itemView)
                .load("https://api.example/" + item.iconUrl)
                .placeholder(R.drawable.progress_bar)
                .centerCrop()
                .into(binding.categoryImage)

        }
    }

}
