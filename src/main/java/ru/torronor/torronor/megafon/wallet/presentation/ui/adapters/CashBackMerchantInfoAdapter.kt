/*
 * Lists key and value pairs as text rows. Assigning list swaps the data and redraws every row at
 * once.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemCashbackMerchantInfoBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.cashback.Info

class CashBackMerchantInfoAdapter : RecyclerView.Adapter<CashBackMerchantInfoAdapter.InfoItemViewHolder>() {

    /**
     * Starts empty, so no rows show until a caller assigns data. Each assignment calls
     * notifyDataSetChanged with no diffing, so even an equal list rebinds every row.
     */
    var list: List<Info> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_cashback_merchant_info, parent, false)
        return InfoItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: InfoItemViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class InfoItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: RvItemCashbackMerchantInfoBinding = RvItemCashbackMerchantInfoBinding.bind(itemView)

        fun bind(item: Info) {
            // A colon is appended to the key, so a key of "Limit" shows as "Limit:" next to its
            // value.
            binding.key.text = "${item.key}:"
            binding.value.text = item.value
        }
    }
}
