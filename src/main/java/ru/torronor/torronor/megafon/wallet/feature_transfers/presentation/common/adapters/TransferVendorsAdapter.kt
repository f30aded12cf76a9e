/*
 * Lists vendor names in a RecyclerView with a plain Adapter and passes a tapped vendor to
 * onClickItem. Assigning items replaces the whole list and redraws every row without diffing. The
 * item count and each binding read from that same list.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.common.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemTransferVendorBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor

class TransferVendorsAdapter :
    RecyclerView.Adapter<TransferVendorsAdapter.ViewHolder>() {

    /**
     * Starts empty, so nothing shows until a list is assigned. Every assignment, even of an equal
     * list, triggers a full redraw.
     */
    var items: List<Vendor> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onClickItem: ((Vendor) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_transfer_vendor, parent, false)
        )

    override fun getItemCount(): Int =
        items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: RvItemTransferVendorBinding = RvItemTransferVendorBinding.bind(
            itemView
        )

        fun bind(vendor: Vendor) {
            binding.name.text = vendor.name
            // The listener reads onClickItem at click time, so a callback set after binding still
            // receives taps. While it is null, taps are ignored.
            binding.root.setOnClickListener {
                onClickItem?.invoke(vendor)
            }
        }
    }
}
