/*
 * Shows UserStream members as RecyclerView rows, each with a name, an optional phone, an admin
 * badge, a delete button and an avatar. ListAdapter compares each submitted list against the last
 * one using the nested diff callback, then onCreateViewHolder inflates rows and onBindViewHolder
 * passes each item to UserStreamViewHolder.bind. The owner sets userIsAdmin and messengerId, which
 * bind reads to decide what each row shows. The owner also sets the two callbacks, which the
 * holder's click listeners call with the item at the clicked position.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemUserStreamBinding
import ru.torronor.torronor.megafon.messenger.data.models.stream.UserStream
import ru.torronor.torronor.megafon.widget.WidgetSimple

class UserStreamListAdapter :
    ListAdapter<UserStream, UserStreamListAdapter.UserStreamViewHolder>(UserStreamItemDiffCallBackAdapter()) {

    /**
     * Called with the tapped row's item, and does nothing while null. It is read when the tap
     * happens, so it can be assigned after rows exist.
     */
    var onItemClick: ((UserStream) -> Unit)? = null
    var onItemDeleteClick: ((UserStream) -> Unit)? = null

    /**
     * Read only inside bind, so changing this or messengerId does not redraw rows already on
     * screen until they are bound again.
     */
    var userIsAdmin = false
    var messengerId: Int? = null

    inner class UserStreamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemUserStreamBinding.bind(itemView)

        /**
         * Listeners are attached once per holder, not in bind, and the item is looked up by
         * position when the tap happens, because a recycled holder shows different items over
         * time. NO_POSITION means the row was removed or layout is pending, so the tap is dropped.
         */
        init {
            binding.delete.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemDeleteClick?.invoke(getItem(position))
            }

            itemView.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(position))
            }
        }

        fun bind(userStream: UserStream) {
            binding.apply {
                userName.text = userStream.fullName
                // The phone is hidden only on the row whose userId equals messengerId, and with
                // messengerId null every row shows it. A phone "992123" is shown as
                // WidgetSimple.formatNumber("123"), and any other phone is shown unchanged.
                if (messengerId == null || messengerId != userStream.userId) {
                    userPhone.text = if (userStream.phone?.startsWith("992") == true) {
                        userStream.phone?.substringAfter("992")?.let { WidgetSimple.formatNumber(it) }
                    } else {
                        userStream.phone
                    }
                    userPhone.visibility = View.VISIBLE
                } else {
                    userPhone.visibility = View.GONE
                }
                // The four branches cover every combination: the admin badge shows whenever the
                // row's user is admin, and delete shows only when userIsAdmin is true and the
                // row's user is not an admin.
                if (userIsAdmin && userStream.isAdmin) {
                    admin.visibility = View.VISIBLE
                    delete.visibility = View.GONE
                } else if (userIsAdmin && !userStream.isAdmin) {
                    admin.visibility = View.GONE
                    delete.visibility = View.VISIBLE
                } else if (!userIsAdmin && !userStream.isAdmin) {
                    admin.visibility = View.GONE
                    delete.visibility = View.GONE
                } else if (!userIsAdmin && userStream.isAdmin) {
                    admin.visibility = View.VISIBLE
                    delete.visibility = View.GONE
                }

                if (userStream.avatar.startsWith("https", true)) {
                    Glide.with(itemView)
                        .load(userStream.avatar)
                        .centerCrop()
                        .into(userImage)
                } else {
                    // Relative avatar paths are resolved against the media server
                    Glide.with(itemView)
                        .load("https://media.example/${userStream.avatar}")
                        .centerCrop()
                        .into(userImage)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserStreamViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_user_stream, parent, false)
        return UserStreamViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserStreamViewHolder, position: Int) {
        val story = getItem(position)
        holder.bind(story)
    }

    class UserStreamItemDiffCallBackAdapter : DiffUtil.ItemCallback<UserStream>() {
        override fun areItemsTheSame(oldItem: UserStream, newItem: UserStream): Boolean {
            // Rows are matched by fullName, so two members with the same name count as one item
            // when lists are compared.
            return oldItem.fullName == newItem.fullName
        }

        override fun areContentsTheSame(oldItem: UserStream, newItem: UserStream): Boolean {
            return oldItem == newItem
        }
    }
}
