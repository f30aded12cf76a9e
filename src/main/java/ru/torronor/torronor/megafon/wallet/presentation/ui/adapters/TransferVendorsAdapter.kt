/*
 * Shows transfer categories from a plain list held in vendors, with no diffing. Assigning vendors
 * redraws every row. Each row shows a title, an optional description and an icon loaded by Glide.
 * Each holder sets its tap listener once, when it is created, and finds the tapped item by its
 * position at tap time.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemTransferToCardBinding
import ru.torronor.torronor.megafon.wallet.feature_transfers.domain.model.TransferCategoriesModel

class TransferVendorsAdapter : RecyclerView.Adapter<TransferVendorsAdapter.TransferVendorViewHolder>() {
    var onItemClick: ((TransferCategoriesModel) -> Unit)? = null

    /**
     * To update the rows, assign a new list. The setter then calls notifyDataSetChanged, so every
     * visible row rebinds.
     */
    var vendors: List<TransferCategoriesModel> = ArrayList<TransferCategoriesModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class TransferVendorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemTransferToCardBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // absoluteAdapterPosition is -1 while a holder is detached or its position is
                // pending. getOrNull returns null for -1 or any index past the end, so such taps
                // are dropped.
                vendors.getOrNull(absoluteAdapterPosition)?.let { onItemClick?.invoke(it) }
            }
        }

        fun bind(transfer: TransferCategoriesModel) {
            binding.name.text = transfer.title

            // A null description hides the view with GONE, so it takes no space. An empty string
            // still leaves it visible.
            binding.description.visibility = if(transfer.description != null) View.VISIBLE else View.GONE
            binding.description.text = transfer.description

            Glide
                .with(itemView)
                .load("https://api.mobile-wallet.example/" + transfer.icon)
                .into(binding.flagIcon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferVendorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_transfer_to_card, parent, false)
        return TransferVendorViewHolder(view)
    }
    /**
     * Indexes vendors directly. This relies on getItemCount returning vendors.size, so position is
     * always in range.
     */
    override fun onBindViewHolder(holder: TransferVendorViewHolder, position: Int) {
        val item = vendors[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = vendors.size
}
