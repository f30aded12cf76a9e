/*
 * Shows a merchant's Contact items in a RecyclerView, one row per contact with its key, value and
 * an icon chosen from its type string. Taps report the tapped Contact through onItemClick.
 * Assigning list redraws all rows. Because the holder is an inner class, each click looks the item
 * up in the adapter's list as it stands at that moment.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemCashbackMerchantContactBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.cashback.Contact

class CashbackMerchantContactAdapter : RecyclerView.Adapter<CashbackMerchantContactAdapter.ContactItemViewHolder>() {
    /**
     * Replacing the list triggers notifyDataSetChanged, which rebinds every visible row with no
     * diffing.
     */
    var list: List<Contact> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    public var onItemClick: ((data: Contact) -> Unit)? = null;



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.rv_item_cashback_merchant_contact, parent, false)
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
                // Rows being removed report NO_POSITION; the check keeps list from being indexed
                // with -1. The position is read again for the lookup, after the check.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(list[bindingAdapterPosition])
            }
        }

        fun bind(item: Contact) {
            binding.key.text = item.key
            binding.value.text = item.value
            // The match is exact and case-sensitive against six strings, for example "phone" sets
            // the phone icon. Any other type sets no image in bind, so the logo keeps whatever it
            // already showed.
            when(item.type){
                "link" -> binding.logo.setImageResource(R.drawable.icon_web_page)
                "instagram" -> binding.logo.setImageResource(R.drawable.icon_instagram)
                "email" -> binding.logo.setImageResource(R.drawable.icon_email)
                "phone" -> binding.logo.setImageResource(R.drawable.icon_phone_call)
                "viber" -> binding.logo.setImageResource(R.drawable.icon_viber)
                "facebook" -> binding.logo.setImageResource(R.drawable.icon_facebook1)
            }
        }
    }
}
