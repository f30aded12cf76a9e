/*
 * Shows booked flight orders as cards, one per RoutesOrderList, with the city pair, departure
 * date, refund, baggage and hand-luggage icons, and a nested AirTicketOrderRoutesAdapter for the
 * route detail. Each bind reads the first segment for the date and all three icons, and reads the
 * last segment only for the arrival city. Baggage and hand luggage share one helper that picks
 * both the icon and the text from whether the value is null.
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
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.RoutesOrderList

class AboutOrderAirTicketsAdapter :
    ListAdapter<RoutesOrderList, AboutOrderAirTicketsAdapter.AboutOrderAirTicketsViewHolder>(
        AboutOrderAirTicketsItemDiffCallback()
    ) {

    /**
     * Both checks use equals, so an order whose data changes counts as removed and reinserted, not
     * updated in place.
     */
    private class AboutOrderAirTicketsItemDiffCallback : DiffUtil.ItemCallback<RoutesOrderList>() {

        override fun areItemsTheSame(
            oldItem: RoutesOrderList,
            newItem: RoutesOrderList
        ): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(
            oldItem: RoutesOrderList,
            newItem: RoutesOrderList
        ): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AboutOrderAirTicketsViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_book_air_tickets, parent, false)
        return AboutOrderAirTicketsViewHolder(view)
    }

    override fun onBindViewHolder(holder: AboutOrderAirTicketsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class AboutOrderAirTicketsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemBookAirTicketsBinding.bind(itemView)

        fun bind(routes: RoutesOrderList) {

            // segments must be non-null and non-empty, or this line and the last() call below
            // throw.
            val segment = routes.segments!!.first()

            binding.textCityName.text =
                "${segment.departureCityName} — ${
                    routes.segments!!.last().arrivalCityName
                }"

            // A null departure date string sets the text to null instead of being formatted.
            binding.textDate.text =
                segment.dateStrDeparture?.let { formatDateYMD(it, "d MMMM, EEEE") }

            // Only an explicit true shows the true refund icon; false and null both pick the false
            // one.
            binding.imageRefund.setImageResource(
                if (segment.isRefund == true) R.drawable.ic_refund_true
                else R.drawable.ic_refund_false
            )

            setImageResourceAndText(
                imageView = binding.imageBaggage,
                textView = binding.textBaggage,
                value = segment.baggageIconValue,
                trueResId = R.drawable.ic_baggage_true,
                falseResId = R.drawable.ic_baggage_false
            )

            setImageResourceAndText(
                imageView = binding.imageHandLuggage,
                textView = binding.textHandLuggage,
                value = segment.handLuggageIconValue,
                trueResId = R.drawable.ic_hand_luggage_true,
                falseResId = R.drawable.ic_hand_luggage_false
            )

            // The nested adapter is rebuilt on each bind and gets a one-element list holding this
            // whole order.
            val airAdapter = AirTicketOrderRoutesAdapter()
            binding.rvRoutes.apply {
                adapter = airAdapter
                hasFixedSize()
            }

            airAdapter.submitList(listOf(routes))
        }

        /**
         * Any non-null value, including 0 or false, counts as present: it picks trueResId and
         * shows value.toString(), so 1 shows "1". Null picks falseResId and clears the text so a
         * recycled holder does not keep the last item's value.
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
