/*
 * Shows a list of Transh items in a RecyclerView through ListAdapter and marks the currently
 * selected one. Lists arrive through submitList and are diffed by id. A row click assigns
 * currentTransh, whose setter first reports the item through onItemClick and then redraws every
 * row. Each holder then recomputes its check mark against the new selection.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.common.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemTrancheBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.Transh

class TransferTranchesAdapter :
    ListAdapter<Transh, TransferTranchesAdapter.TransferByPhoneNumberViewHolder>(
        TransferByPhoneNumberItemDiffCallback()
    ) {

    var onItemClick: ((Transh) -> Unit)? = null

    /**
     * Selection shared by all view holders. Setting it, whether by a click or from outside,
     * invokes onItemClick for non-null values and then rebinds every row. Setting null clears the
     * mark without a callback.
     */
    var currentTransh: Transh? = null
        @SuppressLint("NotifyDataSetChanged") set(value) {
            field = value
            if (value != null) {
                onItemClick?.invoke(value)
            }
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransferTranchesAdapter.TransferByPhoneNumberViewHolder {
        return TransferByPhoneNumberViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_tranche,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: TransferTranchesAdapter.TransferByPhoneNumberViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    inner class TransferByPhoneNumberViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemTrancheBinding.bind(itemView)

        fun bind(item: Transh) {
            // The match uses ==, so whether a row shows as selected depends on Transh's equals
            // rather than on identity.
            binding.selectedImage.visibility = if (currentTransh == item) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.textVendorName.text = item.id
            binding.infoText.text = item.info
            Glide.with(itemView)
                .load("https://api.wallet.example/" + item.icon)
                .placeholder(R.drawable.progress_bar)
                .into(binding.vendorIcon)

            // The click goes through the currentTransh setter, so tapping the already selected row
            // fires onItemClick again and redraws the list.
            itemView.setOnClickListener {
                currentTransh = item
            }
        }
    }

    /**
     * Rows are matched by id so DiffUtil can move or update them in place. Contents are compared
     * with equals to decide whether a matched row needs rebinding.
     */
    private class TransferByPhoneNumberItemDiffCallback : DiffUtil.ItemCallback<Transh>() {
        override fun areItemsTheSame(oldItem: Transh, newItem: Transh): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Transh, newItem: Transh): Boolean =
            oldItem == newItem
    }
}
