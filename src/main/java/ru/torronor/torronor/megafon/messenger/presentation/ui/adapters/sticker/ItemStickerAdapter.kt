/*
 * Shows stickers, loading each image with Glide from a fixed base address followed by the
 * sticker's urlStickers path. A row click hands the ItemSticker at that position to onItemClick.
 * Items are diffed by equals for both identity and contents, so a sticker with any changed field
 * counts as removed and re-added rather than updated.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.sticker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemStickersBinding
import ru.torronor.torronor.megafon.messenger.data.models.sticker.ItemSticker

class ItemStickerAdapter : ListAdapter<ItemSticker, ItemStickerAdapter.ItemStickerViewHolder>(
    CategoryItemDiffCallback()
) {

    /**
     * Receives the tapped sticker. While it is null, taps do nothing.
     */
    var onItemClick: ((data: ItemSticker) -> Unit)? = null

    inner class ItemStickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemStickersBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // Skips holders no longer tied to an item, so getItem is never called with
                // NO_POSITION.
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(position))
            }
        }

        fun bind(item: ItemSticker) {
            // urlStickers is appended with no separator, so it must start with its own slash to
            // form a separate path segment. The placeholder shows until the load finishes.
            // DiskCacheStrategy.NONE keeps images out of Glide's disk cache, so a sticker evicted
            // from memory is fetched again.
            Glide.with(itemView).load("https://messenger.example/local-static/stikers" + item.urlStickers)
                .placeholder(R.drawable.progress_bar)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.icon)
        }
    }


    /**
     * Both checks use equals, so areContentsTheSame is true whenever areItemsTheSame is.
     */
    private class CategoryItemDiffCallback : DiffUtil.ItemCallback<ItemSticker>() {
        override fun areItemsTheSame(oldItem: ItemSticker, newItem: ItemSticker): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ItemSticker, newItem: ItemSticker): Boolean {
            return oldItem == newItem
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemStickerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_stickers, parent, false)
        return ItemStickerViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemStickerViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
