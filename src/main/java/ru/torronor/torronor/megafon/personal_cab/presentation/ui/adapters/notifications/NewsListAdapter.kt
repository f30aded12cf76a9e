/*
 * Shows Notification objects in a RecyclerView through ListAdapter, which compares each submitted
 * list with the previous one using the pushId-keyed callback below. onCreateViewHolder inflates
 * rv_item_news, onBindViewHolder hands the item at a position to the holder's bind, and taps go
 * back through the holder to onItemClick.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemNewsBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.notification.Notification

class NewsListAdapter :
    ListAdapter<Notification, NewsListAdapter.NotificationViewHolder>(NotificationItemDiffCallBack()) {

    /**
     * Set by the owner; while it is null, taps do nothing.
     */
    var onItemClick: ((Notification) -> Unit)? = null

    inner class NotificationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemNewsBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // The position is read when the click happens because it can shift after list
                // updates; it is NO_POSITION while the item is being removed or the layout is
                // pending.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(getItem(position))
                }
            }
        }

        fun bind(notification: Notification) {
            // The image path from the notification is appended to a fixed base URL, and the result
            // is center-cropped into the icon.
            Glide.with(binding.root)
                .load("https://api.example//" + notification.image)
                .centerCrop()
                .into(binding.iconNotification)

            binding.apply {
                iconNotification.clipToOutline = true
                // The badge shows only when status is exactly false; a true or null status hides
                // it.
                imgBadge.isVisible = notification.status == false
                title.text = notification.message
                notificationDescription.text = notification.description
                startDate.text = notification.startDate
                endDate.text = notification.endDate
            }
        }
    }

    private class NotificationItemDiffCallBack : DiffUtil.ItemCallback< Notification>() {
        override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
            // Identity is decided by pushId, so an edited notification with the same pushId is
            // treated as an update, not a removal plus an insertion.
            return oldItem.pushId == newItem.pushId
        }

        override fun areContentsTheSame(oldItem:  Notification, newItem:  Notification): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_news, parent, false)
        return NotificationViewHolder(view)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val file = getItem(position)
        holder.bind(file)

    }
}
