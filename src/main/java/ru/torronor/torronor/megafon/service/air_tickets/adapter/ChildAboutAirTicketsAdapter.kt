/*
 * Shows the segments of an air ticket as list rows: ListAdapter diffs each submitted list of
 * Segments, inflates one row layout per holder and hands each item to the holder's bind. bind
 * fills the departure and arrival blocks, the duration, the refund and luggage texts and icons,
 * and the flight code. When a transfer time is present, it also fills a nested list of flight
 * titles. Duration and transfer times go through formatTime, and both luggage icons go through
 * setImageResourceAndText.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemChildAboutAirTicketsBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.formatDateYMD
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Segments
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils

class ChildAboutAirTicketsAdapter :
    ListAdapter<Segments, ChildAboutAirTicketsAdapter.ChildAboutAirTicketsViewHolder>(
        ChildAboutAirTicketsItemDiffCallback()
    ) {

    /**
     * Two segments with the same aircraft value count as the same row, even if every other field
     * differs. Full equality of the two objects then decides whether that row is rebound.
     */
    private class ChildAboutAirTicketsItemDiffCallback :
        DiffUtil.ItemCallback<Segments>() {
        override fun areItemsTheSame(oldItem: Segments, newItem: Segments): Boolean {
            return oldItem.aircraft == newItem.aircraft
        }

        override fun areContentsTheSame(oldItem: Segments, newItem: Segments): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildAboutAirTicketsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_child_about_air_tickets, parent, false)
        return ChildAboutAirTicketsViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChildAboutAirTicketsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ChildAboutAirTicketsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: RvItemChildAboutAirTicketsBinding =
            RvItemChildAboutAirTicketsBinding.bind(itemView)

        fun bind(segments: Segments) {
            binding.apply {

                // The airline logo is loaded by Glide from a URL built from operationSupplierUrl.
                // Glide.with(itemView) ties the request to the row's view.
                Glide.with(itemView)
                    .load("https://api.example/${segments.operationSupplierUrl}")
                    .into(airLineImage)

                airLineName.setText(segments.operationSupplierName)

                departureAirport.setText(
                    buildString {
                        append(segments.departure?.airportName)
                        append(", ")
                        append(segments.departure?.airport)
                    }
                )

                departureCityName.setText(segments.departure?.cityName)
                departureTime.setText(segments.departure?.timeStr)
                // The raw departure date string is reformatted with the pattern "d MMM EEE", which
                // gives day, short month and short weekday. When the departure or its date is
                // null, the text is set to null.
                departureDate.setText(segments.departure?.dateStr?.let { formatDateYMD(it, "d MMM EEE") })

                arrivalTime.setText(segments.arrival?.timeStr)
                arrivalDate.setText(segments.arrival?.dateStr?.let { formatDateYMD(it, "d MMM EEE") })

                arrivalCityName.setText(segments.arrival?.cityName)

                arrivalAirport.setText(
                    buildString {
                        append(segments.arrival?.airportName)
                        append(", ")
                        append(segments.arrival?.airport)
                    }
                )

                // A null duration is treated as 0 before it is split into hours and minutes.
                duration.setText(
                    formatTime(
                        DateTimeUtils.getHours(segments.duration ?: 0),
                        DateTimeUtils.getMinute(segments.duration ?: 0)
                    )
                )

                textRefund.setText(
                    if (segments.isRefund == true) itemView.resources.getString(R.string.there_is_return)
                    else itemView.resources.getString(R.string.there_is_no_return)
                )

                // Any non-null handLuggage value fills the hand_luggage_full format string. Only
                // null selects the "no hand luggage" text.
                textHandLuggage.setText(
                    if (segments.handLuggage != null) itemView.resources.getString(
                        R.string.hand_luggage_full,
                        segments.handLuggage
                    )
                    else itemView.resources.getString(R.string.no_hand_luggage)
                )

                textBaggage.setText(
                    if (segments.baggage != null) itemView.resources.getString(
                        R.string.baggage_full,
                        segments.baggage
                    )
                    else itemView.resources.getString(R.string.no_luggage_keyword)
                )

                // Установка иконок
                imageRefund.setImageResource(
                    if (segments.isRefund == true) R.drawable.ic_refund_true else R.drawable.ic_refund_false
                )

                // The baggage icon and volume text depend only on baggageIconValue, separately
                // from the baggage text set above.
                setImageResourceAndText(
                    imageBaggage,
                    volumeBaggage,
                    segments.baggageIconValue,
                    R.drawable.ic_baggage_true,
                    R.drawable.ic_baggage_false
                )

                setImageResourceAndText(
                    imageHandLuggage,
                    volumeHandLuggage,
                    segments.handLuggageIconValue,
                    R.drawable.ic_hand_luggage_true,
                    R.drawable.ic_hand_luggage_false
                )

                resCode.setText(
                    buildString {
                        append(itemView.resources.getString(R.string.res_code_keyword))
                        append(" ")
                        append(segments.carrierNumber)
                        // An aircraft of "0" is treated as absent, like null. For example,
                        // aircraft "0" gives "keyword 123", while aircraft "A320" gives "keyword
                        // 123, A320".
                        append(segments.aircraft?.takeIf { it != "0" }?.let { ", $it" } ?: "")
                    }
                )

                // Обработка пересадки
                if (segments.transferTime != null) {
                    // Both branches set the visibility because row views are reused: without the
                    // GONE branch, a recycled row would keep the transfer block from an earlier
                    // segment.
                    linearTransfer.visibility = View.VISIBLE
                    transferTime.setText(
                        formatTime(
                            DateTimeUtils.getHours(segments.transferTime ?: 0),
                            DateTimeUtils.getMinute(segments.transferTime ?: 0)
                        )
                    )

                    // A new AirTicketFlightTitleAdapter is created and attached on every bind of a
                    // segment with a transfer, so the nested list always shows this segment's
                    // flightTitles.
                    val adapter = AirTicketFlightTitleAdapter()
                    rvFlightTitle.adapter = adapter
                    rvFlightTitle.hasFixedSize()
                    adapter.submitList(segments.flightTitles)
                } else {
                    linearTransfer.visibility = View.GONE
                }
            }
        }

        /**
         * Builds "hours h minutes m" using the localized h/m keywords. When hours is null, only
         * "minutes m" is returned, so a 45-minute value with no hour part reads "45 m".
         */
        private fun formatTime(hours: String?, minutes: String?): String {
            val hourKeyword = itemView.resources.getString(R.string.h_keyword)
            val minuteKeyword = itemView.resources.getString(R.string.m_keyword)
            return if (hours != null) "%s %s %s %s".format(
                hours,
                hourKeyword,
                minutes,
                minuteKeyword
            ) else "%s %s".format(
                minutes,
                minuteKeyword
            )
        }

        private fun setImageResourceAndText(
            imageView: ImageView,
            textView: TextView,
            value: Any?,
            trueDrawable: Int,
            falseDrawable: Int
        ) {
            // Any non-null value, including 0 or an empty string, shows the "true" icon and its
            // toString() text. Null shows the "false" icon and clears the text, so a reused row
            // does not keep an old value.
            if (value != null) {
                imageView.setImageResource(trueDrawable)
                textView.setText(value.toString())
            } else {
                imageView.setImageResource(falseDrawable)
                textView.setText("")
            }
        }
    }
}
