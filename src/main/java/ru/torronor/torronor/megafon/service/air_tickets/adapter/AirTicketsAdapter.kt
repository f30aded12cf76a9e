/*
 * Shows each Flights item as a card in a RecyclerView, using DiffUtil so that rows are matched by
 * recId. Each view holder keeps two nested adapters for flight titles and routes, created once.
 * Their click callbacks and the row's own click listener all lead to the shared onItemClick
 * callback with the parent row's item. bind fills the price, the seats-left label, the badge and
 * the refund and baggage icons, using the first segment of the first route.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAirTicketsBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Flights

class AirTicketsAdapter :
    ListAdapter<Flights, AirTicketsAdapter.AirTicketsViewHolder>(AirTicketsItemDiffCallback()) {

    /**
     * Rows count as the same item when their recId matches, and they are redrawn only when equals
     * reports a change.
     */
    private class AirTicketsItemDiffCallback : DiffUtil.ItemCallback<Flights>() {
        override fun areItemsTheSame(oldItem: Flights, newItem: Flights): Boolean {
            return oldItem.recId == newItem.recId
        }

        override fun areContentsTheSame(
            oldItem: Flights,
            newItem: Flights
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Set by the owner of the adapter, and read each time a click happens, so it can be assigned
     * or replaced after rows are bound.
     */
    var onItemClick: ((Flights) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AirTicketsViewHolder =
        AirTicketsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_air_tickets, parent, false)
        )

    override fun onBindViewHolder(
        holder: AirTicketsViewHolder,
        position: Int
    ) {
        val data = getItem(position)
        holder.bind(data)
    }

    inner class AirTicketsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemAirTicketsBinding.bind(itemView)
        // Clicks inside the nested lists are forwarded to the parent item
        private val airTicketFlightTitleAdapter = AirTicketFlightTitleAdapter {
            handleChildClick(
                bindingAdapterPosition
            )
        }
        private val airTicketRoutesAdapter = AirTicketRoutesAdapter { handleChildClick(bindingAdapterPosition) }

        /**
         * The listener is attached once per holder and reads the position when the click happens,
         * so a recycled holder reports its current item; NO_POSITION (for example, a row being
         * removed) is ignored.
         */
        init {
            itemView.setOnClickListener {
                val bindingAdapterPosition = bindingAdapterPosition
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(getItem(bindingAdapterPosition))
                }
            }
        }

        fun bind(data: Flights) {
            with(binding) {
                // The price is divided by 100 as a Double, so 12345 shows as "123.45 TJS", and a
                // null price shows as "0.0 TJS".
                totalPrice.text = "${(data.totalPrice ?: 0) / 100.0} TJS"

                val freeSeats = data.routes?.getOrNull(0)?.segments?.getOrNull(0)?.freeSeats
                val freeSeatsLimit = data.routes?.getOrNull(0)?.segments?.getOrNull(0)?.freeSeatsLimit
                // The label appears only when both values exist and the count is within the limit:
                // 3 seats with a limit of 5 shows it, and 7 seats with a limit of 5 hides it.
                if (freeSeats != null && freeSeatsLimit != null && freeSeats <= freeSeatsLimit) {
                    binding.freeSeats.visibility = View.VISIBLE
                    binding.freeSeats.text = getTicketsRemainingText(freeSeats)
                } else {
                    binding.freeSeats.visibility = View.GONE
                }

                val badge = data.flightBadge
                if (badge != null) {
                    flightBadge.visibility = View.VISIBLE
                    textBadge.text = badge.title?.trim()
                    // mutate() is called before tinting so the colour applies to this view's
                    // background only and not to other views that share the same drawable.
                    textBadge.background.mutate().setTint(Color.parseColor(badge.hex))
                } else {
                    flightBadge.visibility = View.GONE
                }

                rvFlightTitle.adapter = airTicketFlightTitleAdapter
                rvFlightTitle.hasFixedSize()
                airTicketFlightTitleAdapter.submitList(data.flightTitles)

                // With no first segment, these views show their "false" state and the routes list
                // is cleared.
                val segment = data.routes?.firstOrNull()?.segments?.firstOrNull()
                imageRefund.setImageResource(
                    if (segment?.isRefund == true) R.drawable.ic_refund_true else R.drawable.ic_refund_false
                )

                setImageResourceAndText(
                    imageBaggage,
                    textBaggage,
                    segment?.baggageIconValue,
                    R.drawable.ic_baggage_true,
                    R.drawable.ic_baggage_false
                )

                setImageResourceAndText(
                    imageHandLuggage,
                    textHandLuggage,
                    segment?.handLuggageIconValue,
                    R.drawable.ic_hand_luggage_true,
                    R.drawable.ic_hand_luggage_false
                )

                if (segment != null) {
                    rvRoutes.adapter = airTicketRoutesAdapter
                    rvRoutes.hasFixedSize()
                    // The full routes list is passed, not only the route that holds the first
                    // segment.
                    airTicketRoutesAdapter.submitList(data.routes)
                } else {
                    airTicketRoutesAdapter.submitList(null)
                }
            }
        }

        /**
         * Picks one of three plural strings: 1 uses the single form, 3 uses the 2–4 form with "3",
         * and every other count, including 0 and 5 or more, uses the third form.
         */
        private fun getTicketsRemainingText(freeSeats: Int):String {
            return when {
                freeSeats == 1 -> itemView.resources.getString(R.string.text_1_ticket_left)
                freeSeats in 2..4 -> itemView.resources.getString(R.string.text_2_4_ticket_left, freeSeats.toString())
                else -> itemView.resources.getString(R.string.text_5_do_n_ticket_left, freeSeats.toString())
            }
        }

        /**
         * After notifying the listener, notifyItemChanged makes the RecyclerView call
         * onBindViewHolder again for that row.
         */
        fun handleChildClick(parentPosition: Int) {
            if (parentPosition != RecyclerView.NO_POSITION) {
                onItemClick?.invoke(getItem(parentPosition))
                notifyItemChanged(parentPosition)
            }
        }

        /**
         * A non-null value shows the "true" icon and value.toString(), and null shows the "false"
         * icon. The text is cleared in the null case because holders are reused and would
         * otherwise keep the previous row's text.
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
