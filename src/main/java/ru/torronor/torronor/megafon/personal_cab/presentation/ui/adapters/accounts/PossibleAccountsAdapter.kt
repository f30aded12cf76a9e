/*
 * Shows a list of unattached accounts, each row with its phone, name, a type icon and an add
 * button that hands that row's account to the listener. Assigning list redraws every row. Rows are
 * inflated once in onCreateViewHolder and filled again by ViewHolder.bind on each onBindViewHolder
 * call.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.accounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAddUserAccountBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.home.UnattachedAccount
import ru.torronor.torronor.megafon.utills.listener.OnClickListener

class PossibleAccountsAdapter(private val listener: OnClickListener<UnattachedAccount>) :
    RecyclerView.Adapter<PossibleAccountsAdapter.ViewHolder>() {

    /**
     * Only assigning a new list triggers the redraw through notifyDataSetChanged. getItemCount and
     * onBindViewHolder read whatever list holds at that moment.
     */
    var list = listOf<UnattachedAccount>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: RvItemAddUserAccountBinding = RvItemAddUserAccountBinding.bind(itemView)
        fun bind(item: UnattachedAccount) {
            binding.apply {
                number.text = item.phone
                userFullName.text = item.name
                // Home internet accounts get the home-internet icon, and every other account gets
                // the phone icon.
                if (item.isHomeInternet()) {
                    accountTypeLogo.setImageResource(R.drawable.ic_home_internet_rounded)
                } else {
                    accountTypeLogo.setImageResource(R.drawable.ic_phone_rounded)
                }
                // The click listener is set again on each bind, so a recycled row reports the
                // account it shows now and not one from an earlier position.
                addNewAccountButton.setOnClickListener {
                    listener.onClick(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_add_user_account, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }
}
