/*
 * Shows sticker category names as checkable chips and tracks one selected position. A click on
 * either the row or its chip reports the category string through onItemClick, stores the position
 * in mSelectedItem and redraws every row. bind then checks only the chip whose position equals
 * mSelectedItem. The diff callback compares category strings by value, so identical names count as
 * the same item.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.sticker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemStickersCategoryBinding

class GroupStickersAdapter :
    ListAdapter<String, GroupStickersAdapter.CategoryStickerViewHolder>(
        CategoryItemDiffCallback()
    ) {

    /**
     * Adapter position of the checked chip. It starts at 0, so the first category shows as
     * selected before any click, and only a click changes it.
     */
    var mSelectedItem = 0
    /**
     * Receives the clicked category name. While it is null, clicks still move the selection.
     */
    var onItemClick: ((data: String) -> Unit)? = null

    inner class CategoryStickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemStickersCategoryBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION means the holder is no longer tied to an item, so getItem must not
                // be called.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick?.invoke(getItem(position))
                mSelectedItem = position
                // A full refresh is needed because the previously checked chip sits in another
                // holder, which must be rebound to uncheck it.
                notifyDataSetChanged()
            }
        }

        fun bind(item: String) {
            with(binding) {
                // Compares the holder's position, not the text. If a new list puts another name at
                // index 2 while 2 is selected, that new name shows as checked.
                chip.isChecked = bindingAdapterPosition == mSelectedItem
                // Clicks that land on the chip are handled by the chip itself, so it repeats the
                // row listener's steps. This listener is reassigned on every bind.
                chip.setOnClickListener {
                    val position = bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemClick?.invoke(getItem(position))
                    mSelectedItem = position
                    notifyDataSetChanged()
                }
                chip.text = item
            }
        }
    }

    private class CategoryItemDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryStickerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_stickers_category, parent, false)
        return CategoryStickerViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryStickerViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
