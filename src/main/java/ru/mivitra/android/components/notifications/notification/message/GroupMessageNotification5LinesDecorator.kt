/*
 * Renders a group-chat message in the five-line custom layout. The chat title is used as the
 * heading, and the message text is prefixed with the sender's display name. The same title and
 * text are also set as the builder's plain content.
 */
package ru.mivitra.android.components.notifications.notification.message

import android.content.Context
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import ru.mivitra.android.components.notifications.R
import ru.mivitra.android.components.notifications.interactors.ContactInteractor
import ru.mivitra.android.components.notifications.shared.models.DataPush.MessageDataPush

internal class GroupMessageNotification5LinesDecorator(
    private val context: Context,
    contactInteractor: ContactInteractor
) : MessageNotification5LinesDecorator<MessageDataPush>(
    contactInteractor
) {
    override fun decorate(builder: NotificationCompat.Builder, push: MessageDataPush) {
        // chooseNickname comes from the MessageNotification5LinesDecorator base class; it picks
        // the label from the sender's msisdn and nickname.
        val senderName = chooseNickname(push.senderMsisdn, push.senderNickname)
        // For a sender label "Bob" and the text "hi", the result is "Bob: hi".
        val messageString = "$senderName: ${push.text}"

        val collapsedView = RemoteViews(
            context.packageName,
            R.layout.small_notification_simple_5_lines_layout
        )

        collapsedView.setTextViewText(R.id.title, push.chatTitle)
        collapsedView.setTextViewText(R.id.text, messageString)

        builder.setStyle(
            NotificationCompat.DecoratedCustomViewStyle()
        )

        builder.setCustomContentView(collapsedView)
        // Plain title and text are set as well, so the notification still carries the chat title
        // and prefixed message outside the custom view.
        builder.setContentTitle(push.chatTitle)
        builder.setContentText(messageString)
    }
}
