/*
 * Builds the content PendingIntent fired when a missed SIP call notification is tapped. The Intent
 * uses intentInfo.actionMissedCall, the configured category and this app's package, and carries
 * the caller's msisdn, video flag and SIP call id. It is wrapped by generatePendingIntent with
 * only the context.
 */
package ru.mivitra.android.components.notifications.notification.missed_sip

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import ru.mivitra.android.components.notifications.shared.models.DataPush
import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.android.components.notifications.shared.utils.generatePendingIntent

@SuppressLint("UnspecifiedImmutableFlag")
class MissedSipPendingIntentProvider(
    private val context: Context,
    private val config: PushConfig
) {

    /**
     * Lazy, so config.intentInfo is read once, on the first intent built.
     */
    private val intentInfo by lazy { config.intentInfo }

    fun createPendingIntent(dataPush: DataPush.MissedSipCallDataPush): PendingIntent {
        val missedCallActionIntent = createMissedSipCallActionIntent(dataPush)
        return missedCallActionIntent.generatePendingIntent(context = context)
    }

    private fun createMissedSipCallActionIntent(dataPush: DataPush.MissedSipCallDataPush): Intent {
        // CLEAR_TOP with SINGLE_TOP delivers the new extras to an existing target activity on top
        // of the stack instead of stacking another copy.
        return Intent(intentInfo.actionMissedCall)
            .addCategory(intentInfo.categoryIntent)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .setPackage(context.packageName)
            .putExtra(intentInfo.extraCallerMsisdnKey, dataPush.callerMsisdn)
            .putExtra(intentInfo.extraIsVideoCallKey, dataPush.isVideoCall)
            .putExtra(intentInfo.extraSipCallIdKey, dataPush.sipCallId)
    }
}
