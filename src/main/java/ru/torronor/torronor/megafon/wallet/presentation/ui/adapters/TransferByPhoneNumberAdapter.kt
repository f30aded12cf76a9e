/*
 * Shows phone-number transfer options in a RecyclerView. Each row shows the vendor name, the info
 * text and an icon that Glide loads from the item's icon path joined to a fixed base address.
 * Lists come in through ListAdapter's submitList, and the private diff callback decides which rows
 * are kept, moved or rebound. Taps are passed to onItemClick, which the owner sets; while it is
 * null, taps do nothing.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemTransferPhoneNumberBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.transfers.TransferByPhoneNumberResponse

class TransferByPhoneNumberAdapter : ListAdapter<TransferByPhoneNumberResponse, TransferByPhoneNumberAdapter.TransferByPhoneNumberViewHolder>(
    TransferByPhoneNumberItemDiffCallback()) {

    /**
     * The owner sets this. It is read when a tap happens, so it can be set or replaced after rows
     * are already bound.
     */
    var onItemClick: ((TransferByPhoneNumberResponse) -> Unit)? = null

    /**
     * Row identity is the vendor field, so a changed info or icon for the same vendor rebinds that
     * row in place. Any change in equals makes areContentsTheSame false and triggers a rebind.
     */
    private class TransferByPhoneNumberItemDiffCallback: DiffUtil.ItemCallback<TransferByPhoneNumberResponse>() {
        override fun areItemsTheSame(oldItem: TransferByPhoneNumberResponse, newItem: TransferByPhoneNumberResponse): Boolean {
            return oldItem.vendor == newItem.vendor
        }

        override fun areContentsTheSame(oldItem: TransferByPhoneNumberResponse, newItem: TransferByPhoneNumberResponse): Boolean {
            return oldItem == newItem
        }

    }
    inner class TransferByPhoneNumberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemTransferPhoneNumberBinding.bind(itemView)

        fun bind(item: TransferByPhoneNumberResponse) {
            binding.textVendorName.text = item.vendorName
            binding.infoText.text = item.info

            // The progress drawable shows until the icon arrives. Starting a load into the same
            // view replaces the request that a recycled holder made earlier.
            Glide
                .with(itemView)
                .load("https://api.mobile-wallet.example/" + item.vendorIcon)
                .placeholder(R.drawable.progress_bar)
                .into(binding.vendorIcon)

            // The listener is replaced on every bind and captures this item, so a tap reports the
            // item bound last rather than one looked up by position.
            itemView.setOnClickListener {
                onItemClick?.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferByPhoneNumberViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_transfer_phone_number, parent, false)
        return TransferByPhoneNumberViewHolder(view)
    }

    /**
     * getItem reads the list that submitList last committed.
     */
    override fun onBindViewHolder(holder: TransferByPhoneNumberViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

}
