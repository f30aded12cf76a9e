/*
 * Builds the ongoing, maximum-priority call notification for a given channel, taking its title
 * from a string resource and its text from the call info, with both a full-screen intent and a tap
 * intent attached.
 */
package ru.mivitra.calllib.ui

import android.app.Notification
import android.app.PendingIntent
import android.content.Context

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat

import ru.mivitra.calllib.call.CallInfo

@DrawableRes
private val DEFAULT_ICON =  android.R.drawable.ic_menu_call

fun buildNotification(
    context: Context,
    channel: String,
    textRes: Int,
    resultPendingIntent: PendingIntent?,
    resultPendingContentIntent: PendingIntent?,
    callInfo: CallInfo?
): Notification {
    // The content text prefers the callee's display name, then the raw callee, then an empty
    // string when the call info or both values are null. The notification is ongoing and not
    // auto-cancelled, so the user cannot swipe it away.
    return NotificationCompat.Builder(
        context,
        channel
    )
        .setAutoCancel(false)
        .setContentText(callInfo?.calleeInfo?.name ?: callInfo?.callee ?: "")
        .setContentTitle(
            context.getString(
                textRes
            )
        )
        .setCategory(NotificationCompat.CATEGORY_CALL)
        .setSmallIcon(
            DEFAULT_ICON
        )
        .setOnlyAlertOnce(true)
        .setOngoing(true)
        .setPriority(Notification.PRIORITY_MAX)
        .setContentIntent(
            resultPendingContentIntent
        )
        .setFullScreenIntent(
            resultPendingIntent,
            true
        )
        .build()
}
