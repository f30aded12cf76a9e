/*
 * Extension that wraps an Intent into a one-shot PendingIntent that opens an activity.
 */
package ru.mivitra.android.components.notifications.shared.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

fun Intent.generatePendingIntent(requestCode: Int = 0, context: Context): PendingIntent {
    // FLAG_ONE_SHOT lets the PendingIntent fire only once, so a tap on the notification cannot
    // relaunch the activity.
    val flag = PendingIntent.FLAG_ONE_SHOT
    return PendingIntent.getActivity(context, requestCode, this, flag)
}
