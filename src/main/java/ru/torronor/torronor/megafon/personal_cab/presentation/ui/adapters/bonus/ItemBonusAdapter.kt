/*
 * Displays a flat list of bonus items through ListAdapter, which uses DiffUtil to compute row
 * changes when a new list is submitted. Rows are matched by packId and redrawn when ItemBonus
 * equality reports a change. Enabled items can be tapped and show their price in green; disabled
 * items have no click listener and use the tertiary color. The icon URL is chosen from the current
 * night mode.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBonusBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.ItemBonus

class ItemBonusAdapter
    : ListAdapter<ItemBonus, ItemBonusAdapter.ItemBonusViewHolder>(ItemBonusItemDiffCallback()) {

    var onItemClick: ((ItemBonus) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemBonusViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.rv_item_bonus,
            parent,
            false
        )
        return ItemBonusViewHolder(v)
    }

    override fun onBindViewHolder(holder: ItemBonusViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    // Same packId means the same row, so an item whose other fields change is updated in place
    // instead of being removed and inserted.
    class ItemBonusItemDiffCallback : DiffUtil.ItemCallback<ItemBonus>() {
        override fun areItemsTheSame(oldItem: ItemBonus, newItem: ItemBonus) =
            oldItem.packId == newItem.packId

        override fun areContentsTheSame(oldItem: ItemBonus, newItem: ItemBonus) =
            oldItem == newItem
    }

    inner class ItemBonusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemBonusBinding.bind(itemView)

        fun bind(item: ItemBonus) {
            binding.textName.text = item.name
            binding.textDuration.text = item.durationText

            // Both branches set the listener and the price color, because a reused holder may
            // still have the listener and color from a previous item.
            if (item.enabled) {
                binding.cardView.setOnClickListener {
                    onItemClick?.invoke(item)
                }

                binding.textPrice.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.n_basic_green)
                )
            } else {
                binding.cardView.setOnClickListener(null)
                binding.textPrice.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.n_label_color_tertiary)
                )
            }
            binding.textPrice.text = "${item.price} ${item.unit}"

            // For a night mode value other than yes or no, no load is started and the icon view
            // keeps whatever image it already has.
            when (binding.root.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    Glide.with(itemView).load(
                        "https://icons.example/" + item.icons?.darkMode
                    ).into(binding.icon)
                }

                Configuration.UI_MODE_NIGHT_NO -> {
                    Glide.with(itemView).load(
                        "https://icons.example/" + item.icons?.lightMode
                    ).into(binding.icon)
                }
            }
        }
    }
}
