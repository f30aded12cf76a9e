/*
 * Shows a list of countries, each row holding the country name in the language passed to the
 * constructor and a flag built from the country's two-letter code. ListAdapter diffs each
 * submitted list with the nested callback. Each view holder binds its layout once and sends taps
 * through the adapter's onClick with the item at the holder's current position.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSearchCountryBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.local.Countries

class AirTicketSearchCountryAdapter(private val language: String) :
    ListAdapter<Countries, AirTicketSearchCountryAdapter.AirTicketSearchCountryViewHolder>(
        AirTicketSearchCountryDiffUtils()
    ) {

    /**
     * Set by the owner to receive the tapped country; while it is null, taps do nothing.
     */
    var onClick: ((Countries) -> Unit)? = null

    inner class AirTicketSearchCountryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private var binding: RvItemSearchCountryBinding

        init {
            binding = RvItemSearchCountryBinding.bind(itemView)
            // The listener is attached once per holder, so it reads the position when the tap
            // happens, and the NO_POSITION check drops taps on a row that is being removed or is
            // not yet laid out.
            itemView.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onClick?.invoke(getItem(absoluteAdapterPosition)!!)
            }
        }

        fun bind(item: Countries) {
            with(binding) {
                // The "tg" code reads nameTj.
                when (language) {
                    "ru" -> country.text = item.nameRu
                    "en" -> country.text = item.nameEn
                    "tg" -> country.text = item.nameTj
                }
                flag.text = getFlagEmoji(item.code)
            }

        }
    }

    companion object {
        class AirTicketSearchCountryDiffUtils : DiffUtil.ItemCallback<Countries>() {
            /**
             * Two rows are the same country when their codes match; full equality then decides
             * whether the row is rebound.
             */
            override fun areItemsTheSame(oldItem: Countries, newItem: Countries): Boolean =
                oldItem.code == newItem.code

            override fun areContentsTheSame(oldItem: Countries, newItem: Countries): Boolean =
                oldItem == newItem
        }
    }

    // Maps the two letters of an ISO country code to regional indicator symbols
    fun getFlagEmoji(countryCode: String): String {
        val defaultOffset = 0x1F1E6
        val asciiOffset = 0x41
        // For "RU", 'R' (0x52) minus 0x41 is 17, which gives 0x1F1F7, and 'U' gives 0x1F1FA;
        // together the two symbols render as one flag.
        val firstChar = Character.codePointAt(countryCode, 0) - asciiOffset + defaultOffset
        val secondChar = Character.codePointAt(countryCode, 1) - asciiOffset + defaultOffset
        return (String(Character.toChars(firstChar)) + String(Character.toChars(secondChar)))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirTicketSearchCountryViewHolder =
        AirTicketSearchCountryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_search_country, parent, false)
        )

    override fun onBindViewHolder(holder: AirTicketSearchCountryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
