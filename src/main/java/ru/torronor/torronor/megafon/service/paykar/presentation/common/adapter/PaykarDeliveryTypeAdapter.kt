/*
 * Shows the available delivery options as a selectable list and marks the one equal to currentType
 * with a checkmark. The host sets the selection through setCurrentType and listens for taps
 * through onItemClick. A tap invokes the callback and then redraws every row, so the checkmark
 * moves only if currentType has changed by the time rows rebind.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatDeliveryTypeBinding
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.Delivery

class PaykarDeliveryTypeAdapter :
    ListAdapter<Delivery, PaykarDeliveryTypeAdapter.DeliveryTypeViewHolder>(SalomatDeliveryTypeItemDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryTypeViewHolder =
        DeliveryTypeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_salomat_delivery_type, parent, false)
        )

    override fun onBindViewHolder(holder: DeliveryTypeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)

    }

    inner class DeliveryTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSalomatDeliveryTypeBinding.bind(itemView)
        fun bind(item: Delivery) {
            binding.apply {
                title.text = item.title
                description.text = item.text
                // Hides the divider under the last row. For example, with 3 items the row at
                // position 2 gives 3 == 3, so no divider.
                divider.isVisible = itemCount != bindingAdapterPosition + 1
                imgCheck.isVisible = currentType == item
                itemView.setOnClickListener {
                    onItemClick?.invoke(item)
                    // The click does not change currentType itself; the full redraw only reflects
                    // a selection stored through setCurrentType.
                    notifyDataSetChanged()
                }
            }
        }
    }

    var onItemClick: ((Delivery) -> Unit)? = null
    private var currentType: Delivery? = null

    /**
     * Triggers no redraw, so calling it outside a click handler needs a separate list update.
     */
    fun setCurrentType(type: Delivery) {
        currentType = type
    }

    private class SalomatDeliveryTypeItemDiffCallback : DiffUtil.ItemCallback<Delivery>() {
        /**
         * Options are matched by title, so two options with the same title count as one row for
         * diffing.
         */
        override fun areItemsTheSame(
            oldItem: Delivery,
            newItem: Delivery
        ): Boolean = oldItem.title == newItem.title

        override fun areContentsTheSame(
            oldItem: Delivery,
            newItem: Delivery
        ): Boolean = oldItem == newItem
    }
}
