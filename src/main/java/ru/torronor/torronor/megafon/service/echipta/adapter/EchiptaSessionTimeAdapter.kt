/*
 * Lists sessions as rows showing the start time, an optional media type and an optional starting
 * price. A tapped session is forwarded to the ItemClickListener given to the constructor.
 * onBindViewHolder passes each Sessions item to the holder's bind, which sets every view on each
 * call. No selection is tracked here, so every row is drawn in the unselected style. Lists are
 * diffed by sessionId.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaSessionTimeBinding
import ru.torronor.torronor.megafon.service.echipta.model.ItemClickListener
import ru.torronor.torronor.megafon.service.echipta.model.Sessions
import ru.torronor.torronor.megafon.utills.text.TextUtils

class EchiptaSessionTimeAdapter(val itemClickListener: ItemClickListener?) :
    ListAdapter<Sessions, EchiptaSessionTimeAdapter.EchiptaSessionTimeViewHolder>(
        EchiptaSessionTimeItemDiffCallback()
    ) {

    inner class EchiptaSessionTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemEchiptaSessionTimeBinding.bind(itemView)

        fun bind(item: Sessions) {
            // The optional views are hidden with GONE and shown again explicitly, because a
            // recycled holder may still be in the other state.
            if (item.minPrice != null) {
                binding.minPrice.visibility = View.VISIBLE
                // minPrice goes through its string form into a Double, so a value of 120 reaches
                // roundTheNumber as 120.0 before it is placed into the from_price string.
                binding.minPrice.text = itemView.resources.getString(
                    R.string.from_price,
                    TextUtils.roundTheNumber(item.minPrice.toString().toDouble())
                )
            } else {
                binding.minPrice.visibility = View.GONE
            }

            if (item.mediaType != null) {
                binding.mediaType.visibility = View.VISIBLE
                binding.mediaType.text = item.mediaType
            } else {
                binding.mediaType.visibility = View.GONE
            }

            binding.sessionTime.text = item.sessionTime

            // The lambda captures the item bound here. With a null itemClickListener, taps do
            // nothing.
            binding.linearItem.setOnClickListener { itemClickListener?.onItemClickSessions(item) }

            // These three lines reset the unselected look on every bind, so a highlight set on a
            // row elsewhere is cleared when that row is rebound.
            binding.linearSelected.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_button_no_selected)
            binding.sessionTime.setTextColor(itemView.resources.getColor(R.color.text_color))
            binding.mediaType.setTextColor(itemView.resources.getColor(R.color.text_color))
        }
    }

    private class EchiptaSessionTimeItemDiffCallback : DiffUtil.ItemCallback<Sessions>() {
        override fun areItemsTheSame(oldItem: Sessions, newItem: Sessions): Boolean {
            // Rows match by sessionId. Whether a matched row changed is left to Sessions' equals
            // in areContentsTheSame.
            return oldItem.sessionId == newItem.sessionId
        }

        override fun areContentsTheSame(oldItem: Sessions, newItem: Sessions): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EchiptaSessionTimeViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_echipta_session_time, parent, false)
        return EchiptaSessionTimeViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: EchiptaSessionTimeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
