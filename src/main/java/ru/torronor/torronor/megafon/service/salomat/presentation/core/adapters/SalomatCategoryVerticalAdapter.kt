/*
 * Shows categories as rows with a name and an icon, and reports the tapped category through
 * onItemClick. ListAdapter diffs submitted lists with the id-based callback, and each holder sets
 * its click listener and loads its image again on every bind.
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
import ru.torronor.torronor.megafon.databinding.RvItemSalomatCategoryVerticalBinding
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.categories.Categories

class SalomatCategoryVerticalAdapter :
    ListAdapter<Categories, SalomatCategoryVerticalAdapter.SalomatCategoryVerticalViewHolder>(
        SalomatCategoryVerticalItemDiffCallback()
    ) {

    /**
     * Read when the row is tapped, not when it is bound, so setting it after submitList still
     * works. While it is null, taps do nothing.
     */
    var onItemClick: ((Categories) -> Unit)? = null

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

    /**
     * The same id means the same category, and equals decides whether a row must rebind.
     */
    private class SalomatCategoryVerticalItemDiffCallback : DiffUtil.ItemCallback<Categories>() {
        override fun areItemsTheSame(oldItem: Categories, newItem: Categories): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Categories, newItem: Categories): Boolean {
            return oldItem == newItem
        }
    }


    inner class SalomatCategoryVerticalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemSalomatCategoryVerticalBinding.bind(itemView)


        fun bind(item: Categories) {

            itemView.setOnClickListener {
                onItemClick?.invoke(item)
            }

            binding.categoryName.text = item.categoryName

            // iconUrl is treated as a path relative to a fixed server base. Glide shows the
            // progress placeholder while the image loads and centre-crops the result.
            val imageUrl = "https://api.example/${item.iconUrl}"
            Glide.with(itemView)
                .load(imageUrl)
                .placeholder(R.drawable.progress_bar)
                .centerCrop()
                .into(binding.categoryImage)
        }
    }
}
