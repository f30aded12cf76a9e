/*
 * Replaces the collapsed content of a cloud push with a custom five-line layout that shows the
 * push's title and body. DecoratedCustomViewStyle keeps the platform-drawn header (icon, app name,
 * time) around the custom view.
 */
package ru.mivitra.android.components.notifications.notification.message

import android.content.Context
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import ru.mivitra.android.components.notifications.R
import ru.mivitra.android.components.notifications.shared.models.DataPush.CloudMessagePush

internal class CloudMessageNotification5LinesDecorator(
    private val context: Context
) : MessageNotificationDecorator<CloudMessagePush> {

    /**
     * Mutates the given builder in place and must run before build() for the layout to take
     * effect.
     */
    override fun decorate(builder: NotificationCompat.Builder, push: CloudMessagePush) {
        val collapsedView = RemoteViews(
            context.packageName,
            R.layout.small_notification_simple_5_lines_layout
        )

        collapsedView.setTextViewText(R.id.title, push.title)
        collapsedView.setTextViewText(R.id.text, push.body)

        builder.setStyle(
            NotificationCompat.DecoratedCustomViewStyle()
        )

        builder.setCustomContentView(collapsedView)
    }
}
