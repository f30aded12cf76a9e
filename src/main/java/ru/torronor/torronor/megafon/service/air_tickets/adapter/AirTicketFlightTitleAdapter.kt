/*
 * Shows flight titles as colored labels, taking both the background tint and the text color from
 * each item's hex string. One optional callback, passed to the constructor, fires on a tap on any
 * row without saying which row it was.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAirTicketFlightTitleBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.FlightTitles

class AirTicketFlightTitleAdapter(
    private val onChildItemClickListener: (() -> Unit)? = null
) : ListAdapter<FlightTitles, AirTicketFlightTitleAdapter.AirTicketFlightTitlesViewHolder>(
    AirTicketFlightTitlesItemDiffCallback()
) {

    /**
     * Rows are matched by title, so two items with the same title are treated as one item;
     * contents compare by equals.
     */
    private class AirTicketFlightTitlesItemDiffCallback : DiffUtil.ItemCallback<FlightTitles>() {

        override fun areItemsTheSame(oldItem: FlightTitles, newItem: FlightTitles): Boolean =
            oldItem.title == newItem.title

        override fun areContentsTheSame(oldItem: FlightTitles, newItem: FlightTitles): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirTicketFlightTitlesViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_air_ticket_flight_title, parent, false)

        return AirTicketFlightTitlesViewHolder(view)
    }

    override fun onBindViewHolder(holder: AirTicketFlightTitlesViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class AirTicketFlightTitlesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemAirTicketFlightTitleBinding.bind(itemView)

        /**
         * Set once per holder, not per bind, which is enough because the callback takes no item.
         */
        init {
            itemView.setOnClickListener {
                onChildItemClickListener?.invoke()
            }
        }

        fun bind(flightTitles: FlightTitles) {

            binding.textView.text = flightTitles.title

            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other views sharing the same background resource. parseColor throws
            // IllegalArgumentException on a string it cannot parse, such as a hex value without
            // the leading #.
            binding.textView.background.mutate().setTint(Color.parseColor(flightTitles.hex))
            binding.textView.setTextColor(Color.parseColor(flightTitles.hex))
        }
    }
}
