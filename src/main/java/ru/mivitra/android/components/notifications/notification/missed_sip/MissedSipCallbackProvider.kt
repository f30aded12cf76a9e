/*
 * Supplies the call-back button for a missed SIP call notification. createCallbackAction builds an
 * Intent limited to this app's package that carries the caller's msisdn, the video-call flag and
 * the SIP call id. It wraps that Intent with generatePendingIntent and attaches it to an Action
 * with the dial_audio icon and the missed_call_callback label.
 */
package ru.mivitra.android.components.notifications.notification.missed_sip

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import ru.mivitra.android.components.notifications.R
import ru.mivitra.android.components.notifications.shared.models.DataPush
import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.android.components.notifications.shared.utils.generatePendingIntent

@SuppressLint("UnspecifiedImmutableFlag")
class MissedSipCallbackProvider(
    private val context: Context,
    private val config: PushConfig
) {

    /**
     * Lazy, so config.intentInfo is read on the first action created.
     */
    private val intentInfo by lazy { config.intentInfo }

    fun createCallbackAction(dataPush: DataPush.MissedSipCallDataPush): NotificationCompat.Action {
        val callbackIntent = createMissedSipCallCallbackIntent(dataPush)
        // Only the context is passed here. The message provider also passes the chat id.
        val callbackPendingIntent = callbackIntent.generatePendingIntent(
            context = context
        )
        return generateCallbackAction(callbackPendingIntent)
    }

    private fun createMissedSipCallCallbackIntent(dataPush: DataPush.MissedSipCallDataPush): Intent {
        // Same extras as the content intent in MissedSipPendingIntentProvider, but under
        // intentInfo.callbackMissedCall, so a callback tap arrives with a different action than a
        // plain tap.
        return Intent(intentInfo.callbackMissedCall)
            .addCategory(intentInfo.categoryIntent)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .setPackage(context.packageName)
            .putExtra(intentInfo.extraCallerMsisdnKey, dataPush.callerMsisdn)
            .putExtra(intentInfo.extraIsVideoCallKey, dataPush.isVideoCall)
            .putExtra(intentInfo.extraSipCallIdKey, dataPush.sipCallId)
    }

    private fun generateCallbackAction(pendingIntent: PendingIntent): NotificationCompat.Action {
        return NotificationCompat.Action(
            R.drawable.dial_audio,
            context.getString(R.string.missed_call_callback),
            pendingIntent
        )
    }
}
