/*
 * Shows cashback categories in a RecyclerView. ListAdapter diffs each submitted list through
 * CategoryItemDiffCallback, and onBindViewHolder passes the current Category to its holder. The
 * holder fills the title and loads a theme-dependent icon with Glide. Row clicks reach the caller
 * through the shared onItemClick property, which holders read only when a click happens, so it can
 * be set or replaced at any time.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemCashbackCategoryBinding
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Category
import ru.torronor.torronor.megafon.utills.isLightTheme

class CashbackCategoriesAdapter : ListAdapter<Category, CashbackCategoriesAdapter.CashbackCategoryViewHolder>(CategoryItemDiffCallback()) {

    /**
     * When this is null, clicks on rows do nothing.
     */
    var onItemClick: ((Category) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashbackCategoryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.rv_item_cashback_category, parent, false)
        return CashbackCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CashbackCategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * This is an inner class so its click listener can reach the adapter's onItemClick and
     * getItem.
     */
    inner class CashbackCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemCashbackCategoryBinding.bind(itemView)

        init {
            // The listener is set once per holder, not on each bind, so it finds its row at click
            // time through adapterPosition; that value is NO_POSITION while the holder is being
            // removed or rebound.
            itemView.setOnClickListener {
                // The item is only looked up when a click handler is set
                if (adapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(adapterPosition))
            }
        }

        fun bind(item: Category) {
            with(binding) {
                title.text = item.name
                val iconPath =
                    if (itemView.context.isLightTheme()) item.icon.lightMode else item.icon.darkMode
                val imageUrl =
                    "https://cashback-api.example/$iconPath"

                Glide.with(itemView)
                    .load(imageUrl)
                    .into(icon)
            }

            // Context.getColor exists only from API 23 (M), so older devices go through Resources
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.title.setTextColor(itemView.context.getColor(R.color.text_color))
            } else {
                binding.title.setTextColor(itemView.context.resources.getColor(R.color.text_color))
            }
        }
    }

    private class CategoryItemDiffCallback : DiffUtil.ItemCallback<Category>() {
        override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean {
            // Rows are matched by name, so two categories with the same name are treated as the
            // same item.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean {
            return oldItem == newItem
        }
    }
}
