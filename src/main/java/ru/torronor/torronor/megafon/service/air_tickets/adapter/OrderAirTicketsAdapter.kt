/*
 * Shows a list of air-ticket orders as cards, one per AirTicketOrderListResponse, and sends button
 * and card taps back to outside code through nullable callbacks that the caller sets.
 * onBindViewHolder calls AirTicketsViewHolder.bind, which sets the text, the buttons and the
 * status look from orderStatus and hands flight titles and routes to two nested adapters.
 * onBindViewHolder then decides whether the month header shows, by comparing the item with the one
 * before it. The list is replaced through ListAdapter.submitList, and AirTicketsItemDiffCallback
 * compares items by orderId and then by equality.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemOrderAirTicketsBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.formatDate
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTicketOrderListResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

/**
 * The suppressed lint warning covers the full-list refresh in the download click handler;
 * isShoveDate switches the month headers on for every row, or off for every row.
 */
@SuppressLint("NotifyDataSetChanged")
class OrderAirTicketsAdapter(val isShoveDate: Boolean = true) :
    ListAdapter<AirTicketOrderListResponse, OrderAirTicketsAdapter.AirTicketsViewHolder>(AirTicketsItemDiffCallback()) {

    /**
     * Called at the start of every bind with the order and its download button, so outside code
     * can restyle the button each time the row is drawn.
     */
    var drawDownloadPdfButton: ((ticket: AirTicketOrderListResponse, button: Button) -> Unit)? =
        null
    var onClickPayOrder: ((ticket: AirTicketOrderListResponse) -> Unit)? = null
    var onClickCancelOrder: ((ticket: AirTicketOrderListResponse) -> Unit)? = null
    /**
     * Also receives absoluteAdapterPosition, which can differ from the position in this adapter
     * when it sits inside a concatenated adapter.
     */
    var onClickDownloadPdf: ((ticket: AirTicketOrderListResponse, absoluteAdapterPosition: Int) -> Unit)? =
        null
    var onClickItemView: ((ticket: AirTicketOrderListResponse) -> Unit)? = null

    /**
     * Holds -1 until a download button is tapped, then the binding position of that row; it is not
     * reset in this class.
     */
    var mSelectedItem = -1


    /**
     * Inner class, so its listeners can read the callbacks and call getItem and notify methods on
     * the enclosing adapter.
     */
    inner class AirTicketsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = RvItemOrderAirTicketsBinding.bind(itemView)

        /**
         * Each holder makes its nested adapters once and reuses them across binds; the lambda
         * reads bindingAdapterPosition when the tap happens, not when the holder is created.
         */
        private val airTicketFlightTitleAdapter =
            AirTicketFlightTitleAdapter {
                handleChildClick(bindingAdapterPosition)
            }
        private val airTicketRoutesAdapter =
            AirTicketOrderRoutesAdapter {
                handleChildClick(bindingAdapterPosition)
            }

        /**
         * Listeners are set once per holder and look up the current item on each tap, so a
         * recycled holder never acts on a stale order; NO_POSITION taps, for example during
         * removal, are ignored.
         */
        init {
            binding.buttonPay.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onClickPayOrder?.invoke(getItem(bindingAdapterPosition))
            }
            binding.buttonCancel.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onClickCancelOrder?.invoke(getItem(bindingAdapterPosition))
            }
            binding.buttonDownload.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onClickDownloadPdf?.invoke(getItem(bindingAdapterPosition), absoluteAdapterPosition)
                // The selection is stored after the callback runs, and notifyDataSetChanged
                // rebinds every row so drawDownloadPdfButton and the download or progress state
                // are applied again.
                mSelectedItem = bindingAdapterPosition
                notifyDataSetChanged()

            }
            itemView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onClickItemView?.invoke(getItem(bindingAdapterPosition))
            }


        }

        fun bind(order: AirTicketOrderListResponse) {
            // Runs before the visibility rules below, so the when blocks can still override the
            // button's visibility.
            drawDownloadPdfButton?.invoke(order, binding.buttonDownload)

            // createdAt is in seconds and is multiplied by 1000 to get the milliseconds that Date
            // expects; inside this class formatDate resolves to the member below, not the imported
            // helper.
            binding.date.text = formatDate(1000 * order.createdAt, "MMMM yyyy")

            binding.orderId.text =
                itemView.resources.getString(
                    R.string.order_with_code_keyword,
                    order.orderId
                )

            // Day and month, then a bullet, then the time, all from the same timestamp.
            binding.dateOrder.text =
                formatDate(1000 * order.createdAt, "d MMMM") + " " + "\u2022" + " " + formatDate(
                    1000 * order.createdAt,
                    "HH:mm"
                )
            // Every branch sets all four views, because holders are recycled and a view left unset
            // would keep the state of the previous order.
            when (order.orderStatus) {
                "inProgress" -> {
                    binding.buttonPay.visibility = View.VISIBLE
                    binding.buttonCancel.visibility = View.VISIBLE
                    binding.buttonDownload.visibility = View.GONE
                    binding.progressBarDwPdf.visibility = View.GONE
                }

                "success", "ticketingDone" -> {
                    binding.buttonPay.visibility = View.GONE
                    binding.buttonCancel.visibility = View.GONE
                    // Only IN_PROCESS swaps the button for the progress bar; any other download
                    // state shows the button.
                    when (order.isDownloadFinish) {
                        ReqStatus.IN_PROCESS -> {
                            binding.buttonDownload.visibility = View.GONE
                            binding.progressBarDwPdf.visibility = View.VISIBLE
                        }

                        else -> {
                            binding.buttonDownload.visibility = View.VISIBLE
                            binding.progressBarDwPdf.visibility = View.GONE
                        }
                    }
                }

                else -> {
                    binding.buttonPay.visibility = View.GONE
                    binding.buttonCancel.visibility = View.GONE
                    binding.buttonDownload.visibility = View.GONE
                    binding.progressBarDwPdf.visibility = View.GONE
                }
            }

            // The server text is the default; the inProgress branch below replaces it with the
            // payment deadline.
            binding.statusOrderText.text = order.orderStatusText
            // A second, separate match on the same status: here ticketingDone falls to else (grey
            // text, no icon) even though the first match shows its download button, and only
            // inProgress plays the animation and hides the order date.
            when (order.orderStatus) {
                "inProgress" -> {
                    binding.statusOrderText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.n_secondary_orange
                        )
                    )
                    binding.imageStatusOrder.isVisible = false
                    binding.animationView.isVisible = true
                    binding.dateOrder.isVisible = false
                    // timelimit is in seconds as well, so only its hour and minute are shown in
                    // the string resource.
                    binding.statusOrderText.text = itemView.resources.getString(
                        R.string.you_can_pay_up_to,
                        formatDate(order.timelimit * 1000, "HH:mm")
                    )
                }

                "in_progress" -> {
                    binding.animationView.isVisible = false
                    binding.dateOrder.isVisible = true
                    binding.statusOrderText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.n_secondary_orange
                        )
                    )
                    binding.imageStatusOrder.apply {
                        isVisible = true
                        setImageResource(R.drawable.icon_status_type_2)
                    }
                }

                "success" -> {
                    binding.animationView.isVisible = false
                    binding.dateOrder.isVisible = true
                    binding.statusOrderText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.n_basic_green
                        )
                    )
                    binding.imageStatusOrder.apply {
                        isVisible = true
                        setImageResource(R.drawable.icon_status_type_1)
                    }
                }

                "refund", "partialRefund" -> {
                    binding.animationView.isVisible = false
                    binding.dateOrder.isVisible = true
                    binding.statusOrderText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.n_basic_purple
                        )
                    )
                    binding.imageStatusOrder.apply {
                        isVisible = true
                        setImageResource(R.drawable.icon_status_type_4)
                    }
                }

                "orderCancelFromClient",
                "orderCancelByGDS",
                "orderCancelByJob",
                -> {
                    binding.animationView.isVisible = false
                    binding.dateOrder.isVisible = true
                    binding.statusOrderText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.n_secondary_red
                        )
                    )
                    binding.imageStatusOrder.apply {
                        isVisible = true
                        setImageResource(R.drawable.icon_status_type_5)
                    }
                }

                else -> {
                    val color: Int = ContextCompat.getColor(
                        itemView.context,
                        R.color.n_label_color_secondary
                    )
                    binding.statusOrderText.setTextColor(color)
                    binding.imageStatusOrder.isVisible = false
                    binding.animationView.isVisible = false
                    binding.dateOrder.isVisible = true

                }
            }


            // totalPrice is in minor units and null counts as 0, e.g. 12345 becomes 123.45 TJS and
            // null becomes 0.0 TJS.
            binding.totalPrice.text = "${((order.totalPrice ?: 0) / 100.0)} TJS"

            // The adapter is set again on every bind, then given this order's flight titles.
            binding.rvFlightTitle.adapter = airTicketFlightTitleAdapter
            binding.rvFlightTitle.hasFixedSize()
            airTicketFlightTitleAdapter.submitList(order.flightTitles)

            // Only the first segment of the first route drives the refund, baggage and
            // hand-luggage icons. If there is no route or no segment, the icons show their false state.
            val segment = order.routes.firstOrNull()?.segments?.firstOrNull()
            binding.imageRefund.setImageResource(
                if (segment?.isRefund == true) R.drawable.ic_refund_true
                else R.drawable.ic_refund_false
            )

            setImageResourceAndText(
                binding.imageBaggage,
                binding.textBaggage,
                segment?.baggageIconValue,
                R.drawable.ic_baggage_true,
                R.drawable.ic_baggage_false
            )

            setImageResourceAndText(
                binding.imageHandLuggage,
                binding.textHandLuggage,
                segment?.handLuggageIconValue,
                R.drawable.ic_hand_luggage_true,
                R.drawable.ic_hand_luggage_false
            )


            binding.rvRoutes.adapter = airTicketRoutesAdapter
            binding.rvRoutes.hasFixedSize()
            airTicketRoutesAdapter.submitList(order.routes)
        }

        /**
         * Uses the device locale and time zone, and makes a new SimpleDateFormat on each call, so
         * no formatter is shared between rows.
         */
        fun formatDate(date: Long, format: String): String {
            val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
            simpleDateFormat.timeZone = TimeZone.getDefault()
            return simpleDateFormat.format(Date(date))
        }

        /**
         * Taps inside either nested list count as a tap on the whole card, and then only this row
         * is rebound.
         */
        private fun handleChildClick(parentPosition: Int) {
            if (parentPosition != RecyclerView.NO_POSITION) {
                onClickItemView?.invoke(getItem(parentPosition))
                notifyItemChanged(parentPosition)
            }
        }

        /**
         * The true or false icon depends only on null: any non-null value, even 0, gets the true
         * icon and its toString text, e.g. 0 shows "0", while null shows the false icon and clears
         * the text.
         */
        private fun setImageResourceAndText(
            imageView: ImageView,
            textView: TextView,
            value: Any?,
            trueImage: Int,
            falseImage: Int
        ) {
            if (value != null) {
                // Показать иконку и текст для true значения
                imageView.setImageResource(trueImage)
                textView.text = value.toString()
            } else {
                // Показать иконку для false значения
                imageView.setImageResource(falseImage)
                textView.text = ""
            }
        }
    }

    /**
     * Inflates without attaching to the parent; RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirTicketsViewHolder {
        return AirTicketsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_order_air_tickets, parent, false)
        )
    }

    /**
     * bind runs first and sets the header text; the code below only decides whether the header
     * shows.
     */
    override fun onBindViewHolder(holder: AirTicketsViewHolder, position: Int) {
        val order = getItem(position)
        holder.bind(order)
        // With isShoveDate false, no row shows a header.
        if (isShoveDate) {
            // The first row always shows its month; later rows show one only when the month
            // changes.
            if (position > 0) {
                // A createdAt of 0 hides the header whatever the previous row holds.
                if (getItem(position).createdAt == 0L) {
                    holder.binding.date.isVisible = false
                } else {
                    // Outside the holder, formatDate is the imported helper; the header shows only
                    // when the "MMMM yyyy" strings differ, e.g. two orders in the same month
                    // produce equal strings and the second row has no header.
                    val currentDate = formatDate(order.createdAt * 1000, "MMMM yyyy")
                    val previousDate =
                        formatDate(getItem(position - 1).createdAt * 1000, "MMMM yyyy")
                    holder.binding.date.isVisible =
                        currentDate != previousDate
                }

            } else {
                holder.binding.date.isVisible = true
            }
        } else {
            holder.binding.date.isVisible = false
        }
    }


    /**
     * DiffUtil uses this on each submitList to work out inserts, moves and changes instead of
     * redrawing the whole list.
     */
    private class AirTicketsItemDiffCallback : DiffUtil.ItemCallback<AirTicketOrderListResponse>() {
        override fun areItemsTheSame(
            oldItem: AirTicketOrderListResponse,
            newItem: AirTicketOrderListResponse
        ): Boolean {
            // Two items with the same orderId are treated as the same order, even if other fields
            // changed.
            return oldItem.orderId == newItem.orderId
        }

        override fun areContentsTheSame(
            oldItem: AirTicketOrderListResponse,
            newItem: AirTicketOrderListResponse
        ): Boolean {
            // Uses equals; when it returns false for the same order, the row is rebound in place.
            return oldItem == newItem
        }
    }
}
