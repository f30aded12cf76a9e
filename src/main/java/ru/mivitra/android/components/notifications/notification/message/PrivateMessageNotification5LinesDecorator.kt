/*
 * Renders a private message push as a custom 5-line notification. The title comes from
 * chooseNickname and the body from push.text. Both are written into a RemoteViews layout and also
 * set as the builder's standard title and text.
 */
package ru.mivitra.android.components.notifications.notification.message

import android.content.Context
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import ru.mivitra.android.components.notifications.R
import ru.mivitra.android.components.notifications.interactors.ContactInteractor
import ru.mivitra.android.components.notifications.shared.models.DataPush

class PrivateMessageNotification5LinesDecorator(
    private val context: Context,
    contactInteractor: ContactInteractor
) : MessageNotification5LinesDecorator<DataPush.MessageDataPush>(contactInteractor) {
    
    override fun decorate(builder: NotificationCompat.Builder, push: DataPush.MessageDataPush) {
        val title = chooseNickname(
            senderMsisdn = push.senderMsisdn,
            senderNickname = push.senderNickname
        )
        val remoteViews = RemoteViews(context.packageName, R.layout.small_notification_simple_5_lines_layout)
        remoteViews.setTextViewText(R.id.title, title)
        remoteViews.setTextViewText(R.id.text, push.text)
        // DecoratedCustomViewStyle keeps the system header and actions around the custom view. The
        // plain content title and text below are still set, so the builder carries them outside
        // the custom layout too.
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.setCustomContentView(remoteViews)
        builder.setContentTitle(title)
        builder.setContentText(push.text)
    }
}
