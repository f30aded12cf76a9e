/*
 * Shows AccountToPass entries in a RecyclerView, one row per entry with the user name and phone,
 * and reports taps through onItemClick. Assigning list redraws every row. Each holder looks up its
 * account in the current list only when tapped.
 */
package ru.torronor.torronor.megafon.main.start.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAccountToPassBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.accounts.AccountToPass

class AccessibleAccountsAdapter
    : RecyclerView.Adapter<AccessibleAccountsAdapter.AccessibleAccountViewHolder>()
{
    // Only assigning a whole new list refreshes the view, and it rebinds all rows.
    var list = listOf<AccountToPass>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // While this is null, taps on rows do nothing.
    var onItemClick: ((AccountToPass) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
    : AccessibleAccountViewHolder = AccessibleAccountViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_account_to_pass, parent, false)
    )

    override fun onBindViewHolder(holder: AccessibleAccountViewHolder, position: Int) =
        holder.bind(list[position])

    override fun getItemCount() = list.size

    // Declared inner so the click listener can reach the adapter's list and onItemClick.
    inner class AccessibleAccountViewHolder(itemView: View) : ViewHolder(itemView) {
        private val binding = RvItemAccountToPassBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is NO_POSITION while the holder has no valid place in the
                // adapter, and indexing list with it would fail.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // The account is read by current position rather than kept from bind, so a reused
                // holder reports the row it now shows.
                onItemClick?.invoke(list[position])
            }
        }

        fun bind(account: AccountToPass) {
            binding.name.text = account.userName
            binding.phone.text = account.phone
        }
    }
}
