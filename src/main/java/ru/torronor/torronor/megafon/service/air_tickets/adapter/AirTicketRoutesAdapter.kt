/*
 * Renders each Routes item as a route card in a RecyclerView, showing transfer count, summed
 * flight time, first departure, last arrival and overlapping supplier icons. Items flow from
 * submitList through AirTicketRoutesItemDiffCallback to onCreateViewHolder, which inflates the
 * row, and onBindViewHolder, which calls bind to fill it. Rows are matched by their index field,
 * so DiffUtil can report a changed route as an in-place update. Any row click fires one optional
 * callback that receives no position or item.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.content.res.Resources
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAirTicketRoutesBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Routes
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils

/**
 * Without a listener, taps on rows do nothing.
 */
class AirTicketRoutesAdapter(
    private val onChildItemClickListener: (() -> Unit)? = null
) : ListAdapter<Routes, AirTicketRoutesAdapter.AirTicketRoutesViewHolder>(
    AirTicketRoutesItemDiffCallback()
) {
    inner class AirTicketRoutesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = RvItemAirTicketRoutesBinding.bind(view)

        init {
            // Registered in init, so the listener is attached once per holder and survives
            // rebinding.
            view.setOnClickListener {
                onChildItemClickListener?.invoke()
            }
        }

        fun bind(routes: Routes) {
            routes.apply {
                binding.apply {
                    // For example, 2 segments give 1 transfer and null segments give 0; an empty
                    // list yields -1, which formatTransferText handles as direct.
                    val transfersCount = segments?.let { it.count() - 1 } ?: 0
                    transplants.text =
                        formatTransferText(transfersCount, itemView.resources)

                    // Null segment durations add 0, so 120 and null total 120 minutes before being
                    // split into hour and minute strings.
                    val durationMinutes = segments?.sumOf { it.duration ?: 0 } ?: 0
                    val hoursStr = DateTimeUtils.getHours(durationMinutes)
                    val minutesStr = DateTimeUtils.getMinute(durationMinutes)

                    duration.text =
                        itemView.resources.getString(
                            R.string.duration,
                            formatTime(hoursStr, minutesStr)
                        )
                    // The last segment supplies arrival and the first supplies departure, and null
                    // departure or arrival objects leave the text null.
                    arrivalTime.text = segments?.lastOrNull()?.arrival?.timeStr
                    arrivalAirport.text = segments?.lastOrNull()?.arrival?.airport

                    departureTime.text = segments?.firstOrNull()?.departure?.timeStr
                    departureAirport.text = segments?.firstOrNull()?.departure?.airport

                    rvIconSupplier.apply {
                        hasFixedSize()

                        // Each bind installs a new icon adapter in place of the old one.
                        val adapterIconSupplier = AirTicketIconSupplierAdapter()
                        adapter = adapterIconSupplier

                        // Duplicate supplier URLs are dropped so each supplier shows one icon; a
                        // null URL turns into the text "null".
                        val list = segments?.map { it.operationSupplierUrl.toString() }?.distinct() ?: listOf()
                        adapterIconSupplier.submitList(list)
                        val overlapValue =
                            itemView.resources.getDimensionPixelSize(R.dimen.overlap_value)
                        // Add the decoration only once, so rebinding does not stack overlaps
                        if (itemDecorationCount == 0) {
                            addItemDecoration(OverlappingDecoration(overlapValue))
                        }
                    }
                }
            }
        }

        /**
         * Minutes alone are shown when the hour string is null or empty, so "" and "40" produce
         * "40" plus the m keyword.
         */
        private fun formatTime(hoursStr: String?, minutesStr: String?): String {
            val h = itemView.resources.getString(R.string.h_keyword)
            val m = itemView.resources.getString(R.string.m_keyword)
            return if (hoursStr.isNullOrEmpty()) {
                "$minutesStr$m"
            } else {
                "$hoursStr$h $minutesStr$m"
            }
        }

        /**
         * The 2 to 4 range selects transfer_keyword_2, and 1 or 5 and above select
         * transfer_keyword; for example 5 picks transfer_keyword and 0 falls to straight_keyword.
         */
        private fun formatTransferText(numTransfers: Int, resources: Resources): String {
            return if (numTransfers > 0) {
                if (numTransfers == 1) {
                    resources.getString(R.string.transfer_keyword, numTransfers.toString())
                } else if (numTransfers in 2..4) {
                    resources.getString(R.string.transfer_keyword_2, numTransfers.toString())
                } else {
                    resources.getString(R.string.transfer_keyword, numTransfers.toString())
                }
            } else {
                resources.getString(R.string.straight_keyword)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AirTicketRoutesViewHolder {
        // The parent is passed only for layout params; RecyclerView adds the view itself.
        return AirTicketRoutesViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_air_ticket_routes, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AirTicketRoutesViewHolder, position: Int) {
        val shop = getItem(position)
        holder.bind(shop)
    }

    private class AirTicketRoutesItemDiffCallback : DiffUtil.ItemCallback<Routes>() {
        /**
         * Identity is the index field, while content equality uses the full equals of Routes.
         */
        override fun areItemsTheSame(oldItem: Routes, newItem: Routes): Boolean {
            return oldItem.index == newItem.index
        }

        override fun areContentsTheSame(oldItem: Routes, newItem: Routes): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Shifts every icon after the first upward by overlap pixels so each partly covers its
     * predecessor.
     */
    private class OverlappingDecoration(
        private val overlap: Int,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Only position 0 keeps a zero top offset.
            if (position != 0) {
                outRect.top = -overlap
            }
        }
    }
}
