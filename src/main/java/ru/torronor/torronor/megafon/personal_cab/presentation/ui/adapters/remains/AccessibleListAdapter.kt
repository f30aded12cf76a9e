/*
 * A RecyclerView adapter that shows packs that can be connected, each with a title, a shortened
 * description and a price. Assigning `list` swaps the data and redraws all rows. A tap resolves
 * the row's current position back to an `AccessiblePack` and passes it to `onItemClick`, if set.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.remains

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAccessiblePackBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.AccessiblePack
import ru.torronor.torronor.megafon.utills.text.TextUtils

class AccessibleListAdapter :
    RecyclerView.Adapter<AccessibleListAdapter.AccessiblePackViewHolder>() {

    var onItemClick: ((AccessiblePack) -> Unit)? = null

    inner class AccessiblePackViewHolder constructor(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        val binding = RvItemAccessiblePackBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // A stale position such as -1 gives null from `getOrNull`, so the tap is ignored
                // rather than indexing out of range.
                list.getOrNull(adapterPosition)?.let { onItemClick?.invoke(it) }
            }
        }

        fun bind(pack: AccessiblePack) {

            // For the price, a price of 10 with unit "USD" shows "10USD" (the untrimmed unit is
            // appended with no space), while unit "MB" shows "10 TJS".
            binding.apply {
                name.text = pack.title
                // Only the shortened form from `TextUtils.getShortText` is displayed.
                description.text = TextUtils.getShortText(pack.description)
                // A three-letter unit is shown as is, otherwise the price falls back to TJS
                if (pack.unit.trim().length == 3) {
                    "${pack.price}${pack.unit}".also { price.text = it }
                } else {
                    "${pack.price} TJS".also { price.text = it }
                }

            }
        }
    }

    var list: List<AccessiblePack> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccessiblePackViewHolder {
        return AccessiblePackViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_accessible_pack, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AccessiblePackViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
