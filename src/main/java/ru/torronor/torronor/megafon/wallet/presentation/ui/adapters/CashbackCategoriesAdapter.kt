/*
 * Shows cashback categories as rows with an icon and a title, and marks the selected one by
 * coloring its title green. Items come in through submitList and are diffed by
 * CategoryItemDiffCallback, and a tapped category goes to onItemClick. The adapter never changes
 * isSelected itself. The highlight moves only when a caller submits a list with updated flags,
 * which the diff sees as a content change and rebinds.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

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
import ru.torronor.torronor.megafon.wallet.data.models.remote.cashback.CashbackCategoryListItem

class CashbackCategoriesAdapter :
    ListAdapter<CashbackCategoryListItem, CashbackCategoriesAdapter.CashbackCategoryViewHolder>(
        CategoryItemDiffCallback()
    ) {

    var onItemClick: ((item: CashbackCategoryListItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashbackCategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_cashback_category, parent, false)
        return CashbackCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CashbackCategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class CashbackCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemCashbackCategoryBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // Reading the position at tap time means rows shifted by later diffs still report
                // the right category. NO_POSITION drops taps on rows that are being removed.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(position))
            }
        }

        fun bind(item: CashbackCategoryListItem) {
            binding.title.text = item.category
            Glide.with(itemView)
                .load("https://api.example/${item.icon}")
                .centerCrop()
                .into(binding.icon)

            // Both branches set a color on every bind because holders are recycled. Skipping the
            // unselected case would leave a green title on a reused row.
            if (item.isSelected) {
                // Context.getColor exists only from API 23 (M), so older devices fall back to the
                // single-argument Resources.getColor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.title.setTextColor(itemView.context.getColor(R.color.n_basic_green))
                } else {
                    binding.title.setTextColor(
                        itemView.context.resources.getColor(R.color.n_basic_green)
                    )
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.title.setTextColor(itemView.context.getColor(R.color.text_color))
                } else {
                    binding.title.setTextColor(
                        itemView.context.resources.getColor(R.color.text_color)
                    )
                }
            }
        }

    }

    private class CategoryItemDiffCallback : DiffUtil.ItemCallback<CashbackCategoryListItem>() {

        override fun areItemsTheSame(
            oldItem: CashbackCategoryListItem,
            newItem: CashbackCategoryListItem
        ): Boolean {
            // Identity is the category name, so entries with the same name are treated as one row.
            // Renaming a category counts as a removal plus an insertion.
            return oldItem.category == newItem.category
        }

        override fun areContentsTheSame(
            oldItem: CashbackCategoryListItem,
            newItem: CashbackCategoryListItem
        ): Boolean {
            return oldItem == newItem
        }
    }
}
