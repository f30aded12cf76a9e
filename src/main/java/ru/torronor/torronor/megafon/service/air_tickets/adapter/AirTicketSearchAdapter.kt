/*
 * Shows city search results with a country flag and sends row taps to the onClick callback. Rows
 * are diffed by city code. onBindViewHolder compares each row with the one before it and shows a
 * "history" or "popular" header only on the first row of each run. Both headers are set on every
 * bind, because recycled holders would otherwise keep a stale header.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ItemSearchAirTicketBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.local.ItemSearchCountry

class AirTicketSearchAdapter :
    ListAdapter<ItemSearchCountry, RecyclerView.ViewHolder>(AirTicketSearchDiffUtils()) {

    var onClick: ((ItemSearchCountry) -> Unit)? = null

    // Maps each of the first two letters to its regional indicator symbol
    fun getFlagEmoji(countryCode: String): String {
        // Each letter is offset from 'A' into the regional indicator block. For "RU", 'R' gives
        // 0x1F1E6+17 = 0x1F1F7 and 'U' gives 0x1F1E6+20 = 0x1F1FA. The input needs at least two
        // chars, because codePointAt throws on a shorter string. Chars outside uppercase A–Z land
        // outside the indicator range.
        val firstChar =
            Character.codePointAt(countryCode, 0) - 'A'.code + 0x1F1E6
        val secondChar =
            Character.codePointAt(countryCode, 1) - 'A'.code + 0x1F1E6
        // Both code points lie above the BMP, so each toChars call returns a surrogate pair.
        return String(Character.toChars(firstChar)) + String(Character.toChars(secondChar))
    }

    inner class AirTicketSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding = ItemSearchAirTicketBinding.bind(itemView)

        fun bind(item: ItemSearchCountry) {
            // The position is read when the tap happens rather than captured at bind time, so the
            // callback gets the item currently in that row. NO_POSITION, which occurs while the
            // row is being removed, is skipped.
            binding.root.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onClick?.invoke(getItem(absoluteAdapterPosition))
            }
            binding.cityName.text = item.cityName + ", " + item.cityCode
            binding.country.text = item.countryName
            // A null country code leaves the flag text null, so no flag is shown.
            binding.flag.text = item.countyCode?.let { this@AirTicketSearchAdapter.getFlagEmoji(it) }
        }

    }

    /**
     * Two entries with the same cityCode count as the same row. Their contents are compared with
     * ItemSearchCountry's equals.
     */
    class AirTicketSearchDiffUtils : DiffUtil.ItemCallback<ItemSearchCountry>() {
        override fun areItemsTheSame(
            oldItem: ItemSearchCountry,
            newItem: ItemSearchCountry
        ): Boolean {
            return oldItem.cityCode == newItem.cityCode
        }

        override fun areContentsTheSame(
            oldItem: ItemSearchCountry,
            newItem: ItemSearchCountry
        ): Boolean {
            return oldItem == newItem
        }

    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_air_ticket, parent, false)
        return AirTicketSearchViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type check is needed because the adapter is declared over the generic
        // RecyclerView.ViewHolder.
        if (holder is AirTicketSearchViewHolder) {
            holder.bind(getItem(position))
            // The first row has no predecessor, so its header comes from its own flags alone, with
            // isHistory checked before isPopular.
            if (position == 0) {
                if (getItem(position).isHistory) {
                    holder.binding.textHistory.visibility = View.VISIBLE
                    holder.binding.textPopular.visibility = View.GONE
                } else if (getItem(position).isPopular) {
                    holder.binding.textPopular.visibility = View.VISIBLE
                    holder.binding.textHistory.visibility = View.GONE
                } else {
                    holder.binding.textPopular.visibility = View.GONE
                    holder.binding.textHistory.visibility = View.GONE
                }
            } else if (position > 0) {
                // The popular rules are checked before the history rules, so a row flagged both
                // ways follows the popular logic. For [H, H, P, P], row 1 hides both headers, row
                // 2 shows "popular", and row 3 hides both.
                if (getItem(position - 1).isPopular && getItem(position).isPopular) {
                    holder.binding.textPopular.visibility = View.GONE
                    holder.binding.textHistory.visibility = View.GONE
                } else if (getItem(position - 1).isPopular.not() && getItem(position).isPopular) {
                    holder.binding.textPopular.visibility = View.VISIBLE
                    holder.binding.textHistory.visibility = View.GONE
                } else if (getItem(position - 1).isHistory && getItem(position).isHistory) {
                    holder.binding.textHistory.visibility = View.GONE
                    holder.binding.textPopular.visibility = View.GONE
                } else if (getItem(position - 1).isHistory.not() && getItem(position).isHistory) {
                    holder.binding.textHistory.visibility = View.VISIBLE
                    holder.binding.textPopular.visibility = View.GONE
                } else {
                    // Rows with neither flag, and history rows that follow a history row, show no
                    // header.
                    holder.binding.textPopular.visibility = View.GONE
                    holder.binding.textHistory.visibility = View.GONE
                }
            }
        }
    }

}
