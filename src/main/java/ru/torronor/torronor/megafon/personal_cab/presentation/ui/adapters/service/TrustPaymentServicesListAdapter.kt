/*
 * Shows services with name, status and unit price through a ListAdapter, which diffs each
 * submitted list against the current one. Rows are matched by packId and compared with equals. The
 * click handler reads the holder's current position at tap time, so it stays correct after items
 * move.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemTrustPaymentServiceBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.service.Service

class TrustPaymentServicesListAdapter :
    ListAdapter<Service, TrustPaymentServicesListAdapter.TrustPaymentServiceViewHolder>(
        TrustPaymentServiceItemDiffCallback()
    ) {

    var onItemClicked: ((service: Service, position: Int) -> Unit)? = null

    inner class TrustPaymentServiceViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemTrustPaymentServiceBinding.bind(itemView)

        fun bind(service: Service) {
            binding.serviceName.text = service.name
            // The status goes through toString, so the row shows whatever string form its type
            // produces.
            binding.serviceStatus.text = service.status.toString()
            binding.servicePrice.text = service.unitPrice
        }

        /**
         * The listener is registered once per holder at creation rather than on every bind.
         */
        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is NO_POSITION while the row is being removed or a layout is
                // pending; the guard keeps getItem from being called with it.
                if (position != RecyclerView.NO_POSITION) onItemClicked?.invoke(getItem(position), position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TrustPaymentServiceViewHolder {
        return TrustPaymentServiceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_trust_payment_service, parent, false)
        )
    }

    override fun onBindViewHolder(holderService: TrustPaymentServiceViewHolder, position: Int) {

        val service = getItem(position)

        holderService.bind(service)
    }

    class TrustPaymentServiceItemDiffCallback : DiffUtil.ItemCallback<Service>(){
        /**
         * An equal packId marks the same row, so an update rebinds or moves it instead of removing
         * and reinserting it.
         */
        override fun areItemsTheSame(oldItem: Service, newItem: Service): Boolean = oldItem.packId == newItem.packId

        /**
         * When equals reports a difference, the matched row is rebound with the new data.
         */
        override fun areContentsTheSame(oldItem: Service, newItem: Service): Boolean = oldItem == newItem
    }
}
