/*
 * Lists accounts with name, raw phone, avatar and a status marker for the current account, and
 * passes item and edit-button taps to two optional lambdas. Click listeners are set once per
 * holder in init and look up the account from adapterPosition at click time, so they stay correct
 * after rows are rebound or moved. An avatar loads from avatarUrl as given when it starts with
 * "https", ignoring case. Otherwise the value is added as a path to a fixed base address. With no
 * avatarUrl, the pending load is cleared and a default icon is shown.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.accounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAccountBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.home.Account

class AccountsListAdapter : RecyclerView.Adapter<AccountsListAdapter.AccountViewHolder>() {

    var list = listOf<Account>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * While a lambda is null, that tap does nothing.
     */
    var onItemClick: ((Account) -> Unit)? = null
    var onEditButtonClick: ((Account) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        return AccountViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_account, parent, false))
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size

    inner class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemAccountBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // getOrNull returns null for position -1 (no adapter position) or a position past
                // the end of a replaced list, so such a tap is dropped.
                list.getOrNull(adapterPosition)?.let { onItemClick?.invoke(it) }
            }
            binding.editButton.setOnClickListener {
                list.getOrNull(adapterPosition)?.let { onEditButtonClick?.invoke(it) }
            }
        }

        fun bind(account: Account) {
            binding.name.text = account.userName
            binding.phone.text = account.phone
            if (account.avatarUrl != null) {
                if (account.avatarUrl.startsWith("https", true)) {
                    Glide.with(itemView)
                        .load(account.avatarUrl)
                        .placeholder(R.drawable.progress_bar)
                        .centerCrop()
                        .into(binding.userImage)
                } else {
                    Glide.with(itemView)
                        .load("https://avatars.example/${account.avatarUrl}")
                        .placeholder(R.drawable.progress_bar)
                        .centerCrop()
                        .into(binding.userImage)
                }
            } else {
                // Clearing first cancels any load still pending for the recycled view, so it can't
                // overwrite the default icon.
                Glide.with(itemView).clear(binding.userImage)
                binding.userImage.setImageResource(R.drawable.ic_account)
            }

            if (account.current) {
                binding.status.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the status view's space, so rows keep the same layout.
                binding.status.visibility = View.INVISIBLE
            }
        }
    }
}
