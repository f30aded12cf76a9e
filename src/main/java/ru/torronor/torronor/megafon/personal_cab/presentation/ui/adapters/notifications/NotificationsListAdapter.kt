/*
 * Lists notifications, with each row showing an icon, the message, a description, optional start
 * and end dates and an unread badge, and hands the tapped Notification to onItemClick.
 * onCreateViewHolder inflates rv_item_notification, and onBindViewHolder passes the item at that
 * position to bind. The private NotificationItemDiffCallBack matches items by pushId, so a newly
 * submitted list updates rows in place.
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
import ru.torronor.torronor.megafon.databinding.RvItemNotificationBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.notification.Notification

class NotificationsListAdapter :
    ListAdapter<Notification, NotificationsListAdapter.NotificationViewHolder>(
        NotificationItemDiffCallBack()
    ) {

    var onItemClick: ((Notification) -> Unit)? = null

    inner class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemNotificationBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // The position is looked up only when a callback is set, and
                // bindingAdapterPosition gives the position within this adapter. When the position
                // is NO_POSITION, return@let leaves the lambda without calling click.
                onItemClick?.let { click ->
                    val position = bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@let
                    val item = getItem(position)
                    click(item)
                }
            }
        }

        fun bind(notification: Notification) = with(binding) {

            // notification.image is appended to the same kind of fixed base URL the tariff cards
            // use. Glide replaces any earlier load into this icon view when the holder is rebound.
            Glide.with(binding.root)
                .load("https://api.example//" + notification.image)
                .centerCrop()
                .into(iconNotification)

            title.text = notification.message
            // The badge is shown only when status is exactly false. Any other value hides it.
            imgBadge.isVisible = notification.status == false
            notificationDescription.text = notification.description
            startDate.text = notification.startDate
            // The text is always set, but the date view is hidden when the value is null, empty or
            // only whitespace. A hidden view takes no space, so the row does not show an empty
            // date line.
            startDate.isVisible = !notification.startDate.isNullOrBlank()
            endDate.text = notification.endDate
            endDate.isVisible = !notification.endDate.isNullOrBlank()

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_notification, parent, false)

        return NotificationViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val notification = getItem(position)
        holder.bind(notification)
    }

    private class NotificationItemDiffCallBack : DiffUtil.ItemCallback<Notification>() {
        /**
         * Notifications with the same pushId are treated as the same item. If any other field
         * differs, only that row is rebound.
         */
        override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean =
            oldItem.pushId == newItem.pushId

        override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean =
            oldItem == newItem
    }
}
