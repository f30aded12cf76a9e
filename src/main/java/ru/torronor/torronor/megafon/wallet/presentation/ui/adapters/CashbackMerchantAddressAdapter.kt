/*
 * Shows a list of Location items in a RecyclerView and reports taps on them through a callback.
 * Each row shows the location's title and subtitle, always with the same location icon. Assigning
 * list redraws the rows. The view holder is an inner class, so a click reads the adapter's current
 * list at tap time, not a copy taken when the row was bound.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemCashbackMerchantContactBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.cashback.Location

class CashbackMerchantAddressAdapter : RecyclerView.Adapter<CashbackMerchantAddressAdapter.ContactItemViewHolder>() {
    /**
     * Every assignment calls notifyDataSetChanged with no diffing, so all visible rows are rebound
     * even if only one item changed.
     */
    var list: List<Location> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    public var onItemClick: ((data: Location) -> Unit)? = null;



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.rv_item_cashback_merchant_adress, parent, false)
        return ContactItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContactItemViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size

    inner class ContactItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemCashbackMerchantContactBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the holder is being removed or laid out, so
                // the check below stops list from being indexed with -1.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(list[position])
            }
        }

        fun bind(item: Location) {
            binding.key.text = item.title
            binding.value.text = item.subtitle
            binding.logo.setImageResource(ru.torronor.torronor.megafon.R.drawable.ic_location)
        }
    }
}
