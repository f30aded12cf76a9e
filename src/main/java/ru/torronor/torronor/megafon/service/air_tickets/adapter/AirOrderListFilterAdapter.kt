/*
 * Renders a filter list of orders, each row showing the supplier and a check state taken from
 * isSelected. The owner sets onClick and textColor. bind wires a row tap to onClick with the
 * item's orderStatus and the item itself, and lets textColor style the label for the current
 * selection.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAirOrderlistFilterBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTicketOrderListResponse

class AirOrderListFilterAdapter :
    ListAdapter<AirTicketOrderListResponse, AirOrderListFilterAdapter.AirOrderListFilterViewHolder>(
        Companion.OrderListDiffUtil()
    ) {

    /**
     * Called on a row tap with the order's status and the item; nothing happens while it is null.
     */
    var onClick: ((String?, AirTicketOrderListResponse) -> Unit)? = null

    /**
     * Receives the label view and the selected flag on each bind, so the label styling follows
     * isSelected.
     */
    var textColor: ((TextView, Boolean) -> Unit)? = null

    companion object {
        class OrderListDiffUtil : DiffUtil.ItemCallback<AirTicketOrderListResponse>() {

            /**
             * Identity and contents both use equals, so any change that equals detects appears as
             * a removal plus an insertion rather than an update of the existing row.
             */
            override fun areItemsTheSame(
                oldItem: AirTicketOrderListResponse,
                newItem: AirTicketOrderListResponse
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: AirTicketOrderListResponse,
                newItem: AirTicketOrderListResponse
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirOrderListFilterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_air_orderlist_filter, parent, false)

        return AirOrderListFilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: AirOrderListFilterViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class AirOrderListFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var binding = RvItemAirOrderlistFilterBinding.bind(itemView)

        fun bind(item: AirTicketOrderListResponse) {

            binding.filterText.text = item.supplier

            // The listener is set again on each bind, so it captures the item now shown in this
            // recycled holder.
            binding.root.setOnClickListener {
                onClick?.invoke(item.orderStatus, item)
            }

            // When selected, imgCheckTrue and imgCheckFalse are shown and imgCheckFalseBlack is
            // hidden. When not selected, only imgCheckFalseBlack is shown.
            binding.imgCheckTrue.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            binding.imgCheckFalse.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            binding.imgCheckFalseBlack.visibility = if (item.isSelected) View.GONE else View.VISIBLE
            textColor?.invoke(binding.filterText, item.isSelected)
            // The last item has no divider below it
            binding.divider.visibility = if (bindingAdapterPosition == currentList.size - 1) View.GONE else View.VISIBLE
        }
    }
}
