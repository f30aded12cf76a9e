/*
 * Lists booking routes, one Routes item per row. It shows the trip from the first segment's
 * departure city to the last segment's arrival city, the departure date, and refund and baggage
 * icons from the first segment. Each bind creates a new nested AirTicketRoutesAdapter holding only
 * that route. Rows have no click handling. Every item must have a non-null, non-empty segments
 * list, because the !! operator throws on null and first() and last() throw on an empty list.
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
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBookAirTicketsBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.formatDateYMD
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Routes

class BookAirTicketsAdapter :
    ListAdapter<Routes, BookAirTicketsAdapter.BookAirTicketsViewHolder>(BookAirTicketsItemDiffCallback()) {

    /**
     * Both checks use equals, so when a route changes, DiffUtil treats it as a removal and an
     * insertion rather than an update in place.
     */
    private class BookAirTicketsItemDiffCallback : DiffUtil.ItemCallback<Routes>() {
        override fun areItemsTheSame(oldItem: Routes, newItem: Routes): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: Routes,
            newItem: Routes
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BookAirTicketsViewHolder =
        BookAirTicketsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_book_air_tickets, parent, false)
        )

    override fun onBindViewHolder(
        holder: BookAirTicketsViewHolder,
        position: Int
    ) {
        val data = getItem(position)
        holder.bind(data)
    }

    inner class BookAirTicketsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemBookAirTicketsBinding.bind(itemView)

        fun bind(data: Routes) {
            with(binding) {
                // Intermediate stops are skipped: with segments A→B and B→C, the row shows "A —
                // C".
                textCityName.text =
                    "${data.segments!!.first().departure?.cityName} — ${data.segments!!.last().arrival?.cityName}"

                // If dateStr is null, the let block is skipped and the text is set to null, which
                // clears the view.
                textDate.text = data.segments!!.first().departure?.dateStr?.let { formatDateYMD(it, "d MMMM, EEEE") }

                imageRefund.setImageResource(
                    if (data.segments!!.first().isRefund == true) R.drawable.ic_refund_true else R.drawable.ic_refund_false
                )

                setImageResourceAndText(
                    imageBaggage,
                    textBaggage,
                    data.segments!!.first().baggageIconValue,
                    R.drawable.ic_baggage_true,
                    R.drawable.ic_baggage_false
                )

                setImageResourceAndText(
                    imageHandLuggage,
                    textHandLuggage,
                    data.segments!!.first().handLuggageIconValue,
                    R.drawable.ic_hand_luggage_true,
                    R.drawable.ic_hand_luggage_false
                )

                // A new nested adapter, with no click callback, is built on every bind; it does
                // not keep one per holder.
                val airTicketRoutesAdapter = AirTicketRoutesAdapter()
                rvRoutes.adapter = airTicketRoutesAdapter
                rvRoutes.setHasFixedSize(true)
                // The current route is wrapped in a one-element list, so the nested list shows
                // only this row's route.
                airTicketRoutesAdapter.submitList(listOf(data))
            }
        }

        /**
         * A non-null value shows the "true" icon with its text, and null shows the "false" icon
         * with empty text, so a reused holder does not keep text from an earlier row.
         */
        private fun setImageResourceAndText(
            imageView: ImageView,
            textView: TextView,
            value: Any?,
            trueResId: Int,
            falseResId: Int
        ) {
            if (value != null) {
                imageView.setImageResource(trueResId)
                textView.text = value.toString()
            } else {
                imageView.setImageResource(falseResId)
                textView.text = ""
            }
        }
    }
}
