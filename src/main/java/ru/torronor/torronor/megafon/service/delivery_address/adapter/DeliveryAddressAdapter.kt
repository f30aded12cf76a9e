/*
 * Shows saved delivery addresses as rows with a single check mark that follows the last tap. The
 * ListAdapter diffs each submitted list with the callback below, which keys rows by address text.
 * Each bind fills the address and comment and hides the divider on the final row. For example,
 * with three rows, position 2 gives 2 + 1 == 3, so its divider is gone. The check icon is chosen
 * by comparing the row's position with selectItem. A tap stores the position, hands the item to
 * onItemClick and rebinds every row.
 */
package ru.torronor.torronor.megafon.service.delivery_address.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemDeliveryAddressBinding
import ru.torronor.torronor.megafon.service.delivery_address.model.LocalDeliveryAddress

class DeliveryAddressAdapter :
    ListAdapter<LocalDeliveryAddress, DeliveryAddressAdapter.DeliveryAddressViewHolder>(
        DeliveryAddressItemDiffCallback()
    ) {

    /**
     * Set by the owning screen; while it is null, a tap only moves the check mark.
     */
    var onItemClick: ((LocalDeliveryAddress) -> Unit)? = null

    /**
     * A row index, not an item, so after a new list is submitted the check stays on whatever item
     * sits at that index; -1 matches no index, so no row starts checked.
     */
    var selectItem: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryAddressViewHolder {

        return DeliveryAddressViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_delivery_address,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: DeliveryAddressViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class DeliveryAddressViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemDeliveryAddressBinding.bind(itemView)

        fun bind(item: LocalDeliveryAddress) {

            binding.address.text = item.address
            binding.comment.text = item.comment

            // No divider below the last item
            binding.divider.visibility =
                if (itemCount == bindingAdapterPosition + 1) View.GONE else View.VISIBLE

            // The position is read at bind time, so a row's icon changes only when that row is
            // rebound.
            if (selectItem == bindingAdapterPosition) {
                binding.imgCheck.setImageResource(R.drawable.icon_circle_check_true)
            } else {
                binding.imgCheck.setImageResource(R.drawable.icon_circle_check_false)
            }
            // The listener is replaced on every bind so that it captures the item currently shown
            // in this recycled holder.
            itemView.setOnClickListener {
                selectItem = absoluteAdapterPosition
                onItemClick?.invoke(item)
                // Rebinding every row is what clears the check from the previously selected row;
                // notifying only the tapped row would leave the old icon in place.
                notifyDataSetChanged()
            }
        }
    }

    private class DeliveryAddressItemDiffCallback : DiffUtil.ItemCallback<LocalDeliveryAddress>() {
        /**
         * Two entries with equal address text count as the same row; areContentsTheSame then uses
         * the model's equals to decide whether that row is rebound.
         */
        override fun areItemsTheSame(oldItem: LocalDeliveryAddress, newItem: LocalDeliveryAddress) =
            oldItem.address == newItem.address

        override fun areContentsTheSame(
            oldItem: LocalDeliveryAddress,
            newItem: LocalDeliveryAddress
        ) =
            oldItem == newItem
    }

}
