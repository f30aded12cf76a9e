/*
 * Shows each seat category in a list as a row with a price label and a category icon. RecyclerView
 * inflates a row through onCreateViewHolder, and onBindViewHolder hands the SeatsType at that
 * position to the holder's bind. Submitted lists are diffed with a callback keyed on ticketId, so
 * only changed rows rebind. The adapter keeps no state of its own beyond the submitted list.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaSeatsTypeBinding
import ru.torronor.torronor.megafon.service.echipta.model.SeatsType
import ru.torronor.torronor.megafon.utills.text.TextUtils

class EchiptaSeatsTypeAdapter :
    ListAdapter<SeatsType, EchiptaSeatsTypeAdapter.EchiptaSeatsTypeViewHolder>(
        EchiptaSeatsTypeItemDiffCallback()
    ) {

    /**
     * The binding is made once per holder and reused when the row is recycled, so bind must set
     * the text and the image on every path or a row can show a previous item's values.
     */
    inner class EchiptaSeatsTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemEchiptaSeatsTypeBinding.bind(itemView)

        fun bind(item: SeatsType) {
            // A seat type of "-1" takes the booked branch: the row shows the booked string and the
            // reserved image instead of a price.
            if (item.seatType == "-1") {
                binding.price.text = itemView.resources.getString(R.string.seat_booked)
                binding.seatTypeImage.setImageResource(R.drawable.seat_reserved)
            } else {
                // The price is divided by 100 as a Double before rounding, so 2550 becomes 25.5
                // and " TJS" is appended to whatever roundTheNumber returns.
                binding.price.text = "${ TextUtils.roundTheNumber(item.price.toDouble() / 100) } TJS"
                // Matching is on exact, case-sensitive strings, and any value not listed falls to
                // the standard seat image.
                when (item.seatType) {
                    "PARTER" -> binding.seatTypeImage.setImageResource(R.drawable.seat_parter)
                    "BUSINESS" -> binding.seatTypeImage.setImageResource(R.drawable.seat_business)
                    "VIP" -> binding.seatTypeImage.setImageResource(R.drawable.seat_vip)
                    "VVIP" -> binding.seatTypeImage.setImageResource(R.drawable.seat_vvip)
                    "AMPHITHEATER" -> binding.seatTypeImage.setImageResource(R.drawable.seat_amphitheater)
                    "COMFORT" -> binding.seatTypeImage.setImageResource(R.drawable.seat_comfort)
                    "AREA_1" -> binding.seatTypeImage.setImageResource(R.drawable.seat_area_1)
                    "AREA_2" -> binding.seatTypeImage.setImageResource(R.drawable.seat_area_2)
                    "AREA_3" -> binding.seatTypeImage.setImageResource(R.drawable.seat_area_3)
                    "AREA_4" -> binding.seatTypeImage.setImageResource(R.drawable.seat_area_4)
                    "AREA_5" -> binding.seatTypeImage.setImageResource(R.drawable.seat_area_5)
                    "AREA_6" -> binding.seatTypeImage.setImageResource(R.drawable.seat_area_6)
                    else -> binding.seatTypeImage.setImageResource(R.drawable.seat_standard)
                }
            }
        }
    }

    private class EchiptaSeatsTypeItemDiffCallback : DiffUtil.ItemCallback<SeatsType>() {
        override fun areItemsTheSame(oldItem: SeatsType, newItem: SeatsType): Boolean {
            // Two entries with the same ticketId count as the same row to DiffUtil, even if their
            // other fields differ.
            return oldItem.ticketId == newItem.ticketId
        }

        override fun areContentsTheSame(oldItem: SeatsType, newItem: SeatsType): Boolean {
            // This relies on SeatsType's equals to decide whether a matched row must be rebound.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EchiptaSeatsTypeViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_echipta_seats_type, parent, false)
        return EchiptaSeatsTypeViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: EchiptaSeatsTypeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
