/*
 * Shows a list of LocalContact rows in a RecyclerView through a ListAdapter, which diffs each
 * submitted list with GetAllUsersItemDiffCallBack. Each row shows name and phone, plus either
 * imgLogoLife or btnPrig depending on isLife. Taps pass the contact at the holder's current
 * adapter position to onItemClick.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemLifeUsersBinding
import ru.torronor.torronor.megafon.messenger.data.models.LocalContact

class AllUsersListAdapter:
    ListAdapter<LocalContact, AllUsersListAdapter.LifeUserViewHolder>(GetAllUsersItemDiffCallBack()) {

    /**
     * Read at tap time, so it can be set or replaced after rows are bound; while it is null, taps
     * do nothing.
     */
    var onItemClick: ((LocalContact) -> Unit)? = null

    inner class LifeUserViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val binding = RvItemLifeUsersBinding.bind(itemView)

        fun bind(user: LocalContact) = with(binding) {
            userName.text = user.name
            if (user.isLife) {
                imgLogoLife.isVisible = true
                btnPrig.isVisible = false
                itemView.setOnClickListener {
                    // The position is NO_POSITION while the holder is being removed or not yet
                    // laid out, and getItem would fail on it.
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemClick?.let { click->
                        val contact = getItem(absoluteAdapterPosition)
                        click(contact)
                    }
                }
            } else {
                imgLogoLife.isVisible = false
                btnPrig.isVisible = true
                itemView.setOnClickListener {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemClick?.let { click->
                        val contact = getItem(absoluteAdapterPosition)
                        click(contact)
                    }
                }
                // For contacts that are not live, both the row and btnPrig send the same contact
                // to onItemClick, so the callback cannot tell which one was tapped.
                btnPrig.setOnClickListener {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemClick?.let { click->
                        val contact = getItem(absoluteAdapterPosition)
                        click(contact)
                    }
                }
            }
            userNumber.text = user.phone
        }
    }

    class GetAllUsersItemDiffCallBack: DiffUtil.ItemCallback<LocalContact>() {
        /**
         * Rows are matched by name only, so two contacts with the same name count as one item, and
         * a changed phone under one name is treated as an update.
         */
        override fun areItemsTheSame(oldItem: LocalContact, newItem: LocalContact) =
            oldItem.name == newItem.name

        override fun areContentsTheSame(oldItem: LocalContact, newItem: LocalContact) =
            oldItem == newItem
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifeUserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_life_users, parent, false)
        return LifeUserViewHolder(view)
    }

    override fun onBindViewHolder(holder: LifeUserViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
