/*
 * Binds a list of Sessions into rows that show an optional "from" price, an optional media type
 * and the session time, and it reports row taps to the ItemClickListener given to the constructor.
 * ListAdapter runs DiffUtil with EchiptaSessionsItemDiffCallback whenever a new list is submitted.
 * Rows are matched by sessionId, and a row is rebound only when its Sessions is no longer equal to
 * the old one. onCreateViewHolder inflates a row, and onBindViewHolder looks up the item by
 * position and hands it to the holder's bind.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaSessionBinding
import ru.torronor.torronor.megafon.service.echipta.model.ItemClickListener
import ru.torronor.torronor.megafon.service.echipta.model.Sessions
import ru.torronor.torronor.megafon.utills.text.TextUtils

class EchiptaSessionsAdapter(val itemClickListener: ItemClickListener) :
    ListAdapter<Sessions, EchiptaSessionsAdapter.EchiptaSessionsViewHolder>(EchiptaSessionsItemDiffCallback()) {

    var onItemClick: ((Sessions) -> Unit)? = null

    inner class EchiptaSessionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is made once per holder from its inflated view, and bind reuses it each time
         * the holder is recycled for another item.
         */
        private val binding = RvItemEchiptaSessionBinding.bind(itemView)

        fun bind(item: Sessions) {
            binding.apply {
                if (item.minPrice != null) {
                    minPrice.visibility = View.VISIBLE
                    minPrice.text = itemView.resources.getString(
                        R.string.from_price,
                        TextUtils.roundTheNumber(item.minPrice.toString().toDouble())
                    )
                } else {
                    minPrice.visibility = View.GONE
                }

                if (item.mediaType != null) {
                    mediaType.visibility = View.VISIBLE
                    mediaType.text = item.mediaType
                } else mediaType.visibility = View.GONE
                sessionTime.text = item.sessionTime

                // The listener is replaced on every bind and captures this item, so a tap always
                // reports the session currently shown in the row.
                linearItem.setOnClickListener {
                    itemClickListener.onItemClickSessions(item)
                }
            }
        }
    }

    private class EchiptaSessionsItemDiffCallback() : DiffUtil.ItemCallback<Sessions>() {
        override fun areItemsTheSame(oldItem: Sessions, newItem: Sessions): Boolean {
            // Identity is by sessionId alone, so two entries sharing an id are treated as the same
            // row.
            return oldItem.sessionId == newItem.sessionId
        }

        override fun areContentsTheSame(oldItem: Sessions, newItem: Sessions): Boolean {
            // Uses Sessions.equals, so any field that differs makes DiffUtil rebind the row.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EchiptaSessionsViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.rv_item_echipta_session, parent, false
        )
        return EchiptaSessionsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: EchiptaSessionsViewHolder, position: Int) {
        val echiptaSessions = getItem(position)
        holder.bind(echiptaSessions)
    }


}
