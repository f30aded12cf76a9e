/*
 * Lists city search results, each row showing "city, code", the country name and a flag, grouped
 * into history and popular sections with headers and rounded cards. ListAdapter diffs submitted
 * lists by cityCode and by data equality. onCreateViewHolder inflates the single row layout, bind
 * fills the texts and the click listener, and onBindViewHolder then styles the row from the
 * isHistory and isPopular flags of the item and its neighbours in currentList. Taps reach the
 * owner through onClick with the item at the holder's current position.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.ResourceColor
import ru.torronor.torronor.megafon.databinding.RvItemSearchCountyAirTicketBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.local.ItemSearchCountry

class AirTicketSearchCountyAdapter :
    ListAdapter<ItemSearchCountry, RecyclerView.ViewHolder>(AirTicketSearchCountyDiffUtils()) {

    /**
     * Assigned by the owner; while it is null, taps are ignored.
     */
    var onClick: ((ItemSearchCountry) -> Unit)? = null


    inner class AirTicketSearchCountyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Public so that onBindViewHolder can change the header, card and divider views after
         * bind.
         */
        var binding = RvItemSearchCountyAirTicketBinding.bind(itemView)

        fun bind(item: ItemSearchCountry) {
            // The listener is set again on every bind and reads the position at tap time;
            // NO_POSITION skips taps on rows that are being removed.
            binding.root.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onClick?.invoke(getItem(absoluteAdapterPosition)!!)
            }

            binding.cityName.text = item.cityName + ", " + item.cityCode
            binding.country.text = item.countryName
            // A null countyCode sets the text to null, which leaves the flag empty.
            binding.flag.text = item.countyCode?.let { getFlagEmoji(it) }

        }
    }

    class AirTicketSearchCountyDiffUtils : DiffUtil.ItemCallback<ItemSearchCountry>() {
        override fun areItemsTheSame(
            oldItem: ItemSearchCountry,
            newItem: ItemSearchCountry
        ): Boolean {
            // Rows count as the same entry when their city codes match; data equality then decides
            // whether to rebind.
            return oldItem.cityCode == newItem.cityCode
        }

        override fun areContentsTheSame(
            oldItem: ItemSearchCountry,
            newItem: ItemSearchCountry
        ): Boolean {
            return oldItem == newItem
        }
    }

    // Maps the two letters of an ISO country code to regional indicator symbols
    fun getFlagEmoji(countryCode: String): String {
        val defaultOffset = 0x1F1E6
        val asciiOffset = 0x41
        // Same arithmetic as the country adapter: for "TJ", 'T' becomes 0x1F1F9 and 'J' becomes
        // 0x1F1EF.
        val firstChar = Character.codePointAt(countryCode, 0) - asciiOffset + defaultOffset
        val secondChar = Character.codePointAt(countryCode, 1) - asciiOffset + defaultOffset
        return (String(Character.toChars(firstChar)) + String(Character.toChars(secondChar)))
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AirTicketSearchCountyViewHolder =
        AirTicketSearchCountyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_search_county_air_ticket, parent, false)
        )

    // Shows section headers and rounds the first and last card of each history/popular group
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This holder type is the only one onCreateViewHolder creates, so the check only narrows
        // the type for the with block.
        if (holder is AirTicketSearchCountyViewHolder) {
            with(holder) {
                holder.bind(getItem(position))
                // The first row always gets top rounding and a divider, and it shows the history
                // header, the popular header or neither, with history checked first.
                when (position) {
                    0 -> {
                        if (getItem(position).isHistory) {
                            binding.textHistory.visibility = View.VISIBLE
                            binding.textPopular.visibility = View.GONE
                            binding.linearCard.setBackgroundResource(R.drawable.shape_rounded_top_coreners)
                            binding.divider.visibility = View.VISIBLE
                        } else {
                            if (getItem(position).isPopular) {
                                binding.textHistory.visibility = View.GONE
                                binding.textPopular.visibility = View.VISIBLE
                                binding.linearCard.setBackgroundResource(R.drawable.shape_rounded_top_coreners)
                                binding.divider.visibility = View.VISIBLE
                            } else {
                                binding.textHistory.visibility = View.GONE
                                binding.textPopular.visibility = View.GONE
                                binding.linearCard.setBackgroundResource(R.drawable.shape_rounded_top_coreners)
                                binding.divider.visibility = View.VISIBLE
                            }

                        }

                    }
                    in 1..Int.MAX_VALUE -> {
                        // Branches are tested in order and the first match wins. For [H, H, P, P,
                        // P], row 1 takes the before-popular branch and gets bottom rounding, row
                        // 2 opens the popular group with its header, and rows 3 and 4 take the
                        // first branch with a flat background.
                        when {
                            (getItem(position - 1).isPopular && getItem(position).isPopular) -> {
                                // This is the middle of a popular group. Because this test comes
                                // first, a last row that follows another popular row lands here
                                // too.
                                binding.textPopular.visibility = View.GONE
                                binding.textHistory.visibility = View.GONE
                                binding.linearCard.setBackgroundColor(ResourceColor.getColor(holder.itemView.context, R.color.cardview_background_new))
                                binding.divider.visibility = View.VISIBLE

                            }
                            (getItem(position).isPopular && position + 1 == currentList.size) -> {
                                // Reached only when the previous row is not popular, so a single
                                // popular row at the end of the list gets bottom rounding and no
                                // header.
                                binding.textPopular.visibility = View.GONE
                                binding.textHistory.visibility = View.GONE
                                binding.linearCard.setBackgroundResource(R.drawable.shape_rounded_bottom_coreners)
                                binding.divider.visibility = View.GONE
                            }
                            (!getItem(position - 1).isPopular && getItem(position).isPopular) -> {
                                // This row opens a popular group, so it shows the header and gets
                                // top rounding.
                                binding.textPopular.visibility = View.VISIBLE
                                binding.textHistory.visibility = View.GONE
                                binding.linearCard.setBackgroundResource(R.drawable.shape_rounded_top_coreners)
                                binding.divider.visibility = View.VISIBLE

                            }
                            (position + 1 < currentList.size && getItem(position + 1).isPopular && !getItem(position).isPopular) -> {
                                // The size check keeps getItem inside the list. This is the last
                                // row before a popular group, so its card is closed with bottom
                                // rounding and no divider.
                                binding.textPopular.visibility = View.GONE
                                binding.textHistory.visibility = View.GONE
                                binding.linearCard.setBackgroundResource(R.drawable.shape_rounded_bottom_coreners)
                                binding.divider.visibility = View.GONE
                            }
                            (getItem(position - 1).isHistory && getItem(position).isHistory) -> {
                                // This is the middle of a history group, so the card stays flat
                                // with a divider.
                                binding.textHistory.visibility = View.GONE
                                binding.textPopular.visibility = View.GONE
                                binding.linearCard.setBackgroundColor(ResourceColor.getColor(holder.itemView.context, R.color.cardview_background_new))
                                binding.divider.visibility = View.VISIBLE


                            }
                            (!getItem(position - 1).isHistory && getItem(position).isHistory) -> {
                                // This row opens a history group, so it shows the history header
                                // and gets top rounding.
                                binding.textHistory.visibility = View.VISIBLE
                                binding.textPopular.visibility = View.GONE
                                binding.linearCard.setBackgroundResource(R.drawable.shape_rounded_top_coreners)
                                binding.divider.visibility = View.VISIBLE

                            }
                            (position + 1 < currentList.size && getItem(position + 1).isHistory && !getItem(position).isHistory) -> {
                                // This is the last row before a history group, so its card is
                                // closed with bottom rounding and no divider.
                                binding.textPopular.visibility = View.GONE
                                binding.textHistory.visibility = View.GONE
                                binding.linearCard.setBackgroundResource(R.drawable.shape_rounded_bottom_coreners)
                                binding.divider.visibility = View.GONE
                            }
                            else -> {
                                // Rows outside both groups, or not matched above, keep a flat card
                                // with a divider.
                                binding.textPopular.visibility = View.GONE
                                binding.textHistory.visibility = View.GONE
                                binding.linearCard.setBackgroundColor(ResourceColor.getColor(holder.itemView.context, R.color.cardview_background_new))
                                binding.divider.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }
}
