/*
 * Shows auto payments in a RecyclerView, one row per item with the receiver name and an icon
 * loaded through Glide, and passes taps to a callback. Assigning list swaps the data and redraws
 * every row. Each view holder reads that same list when clicked, so a tap resolves to whatever
 * item sits at the holder's position at that moment.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAutoPaymentBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.auto_payment.AutoPayment

class AutopaymentsAdapter: RecyclerView.Adapter<AutopaymentsAdapter.AutoPaymentViewHolder>() {

    /**
     * The setter forces a full redraw with no diffing. The empty starting list makes getItemCount
     * return 0 until data is assigned.
     */
    var list: List<AutoPayment> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClick: ((AutoPayment) -> Unit)? = null

    inner class AutoPaymentViewHolder(
        itemView: View,
    ): RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemAutoPaymentBinding.bind(itemView)

        init {

            itemView.setOnClickListener {
                // getOrNull drops the tap when adapterPosition is NO_POSITION (-1) or past the end
                // of a list replaced since the last layout.
                list.getOrNull(adapterPosition)?.let { onItemClick?.invoke(it) }
            }

        }

        fun bind(autoPayment: AutoPayment) {

            binding.name.text = autoPayment.receiver

            // The icon path is appended to a fixed base URL and decoded as a 100x100 bitmap. The
            // placeholder shows while it loads.
            Glide.with(itemView)
                .asBitmap()
                .override(100, 100)
                .load("https://wallet-api.example//" + autoPayment.icon)
                .placeholder(R.drawable.contact_placeholder)
                .into(binding.icon)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoPaymentViewHolder {

        return AutoPaymentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_auto_payment, parent, false)
        )

    }

    override fun onBindViewHolder(holder: AutoPaymentViewHolder, position: Int) {

        holder.bind(list[position])

    }

    override fun getItemCount(): Int {

        return list.size

    }

}
