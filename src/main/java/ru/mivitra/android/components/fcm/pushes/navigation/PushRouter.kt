/*
 * Turns push-driven call events into Intents for SipCallService and starts that service with them.
 * Each public method sets its own action string and extras, logs, then passes the Intent to
 * startService, which picks the start call by API level. On Android O and above a plain start is
 * tried first, and a foreground start is used only if that throws.
 */
package ru.mivitra.android.components.fcm.pushes.navigation

import android.content.Context
import android.content.Intent
import android.os.Build

import ru.mivitra.calllib.service.SipCallService

import timber.log.Timber

internal class PushRouter(private val context: Context) {

    /** Start incoming call from Push */
    fun startSipCallService(
        sipCallId: String,
        isIncoming: Boolean,
        callerMsisdn: String?
    ) {
        // The extras travel under these exact keys. callerMsisdn may be null, and then the Intent
        // stores a null extra.
        val i = Intent(context, SipCallService::class.java)
        i.action = "torronor:incall_by_push"
        i.putExtra("sipCallId", sipCallId)
        i.putExtra("isIncoming", isIncoming)
        i.putExtra("callerMsisdn", callerMsisdn)
        Timber.tag("PushHandler").d("startSipCallService: sipCallId=$sipCallId isIncoming=$isIncoming")
        startService(i)
    }

    fun abortSipCall() {
        val i = Intent(context, SipCallService::class.java)
        i.action = "torronor:abort_incoming_call"
        Timber.tag("PushHandler").d("abortSipCall(): INTENT_ACTION_ABORT_INCOMING")
        startService(i)
    }

    fun abortOnMissedCall(sipCallId: String) {
        val i = Intent(context, SipCallService::class.java)
        i.action = "torronor:cancel_by_push"
        i.putExtra("sipCallId", sipCallId)
        Timber.tag("PushHandler").d("abortOnMissedCall(): INTENT_ACTION_CANCEL_INCOMING_BY_PUSH {$sipCallId}")
        startService(i)
    }

    /**
     * Below Android O the plain start is the only path, so no foreground start is ever made there.
     */
    private fun startService(i: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForOreoAndHigher(i)
        } else {
            context.startService(i)
        }
    }

    private fun startForOreoAndHigher(i: Intent) {
        try {
            Timber.tag("PushHandler").d("startForOreoAndHigher: trying legacy startService()")
            // On Android O and above this call throws IllegalStateException when the app is in the
            // background, which is what leads to the fallback below.
            context.startService(i)
        } catch (t: Throwable) {
            Timber.tag("PushHandler").e(t, "startForOreoAndHigher $i")
            Timber.tag("PushHandler").d("startForOreoAndHigher retrying startForegroundService()")
            Timber.tag("PushHandler")
                .d("startForOreoAndHigher(reason:${t.localizedMessage}): retrying with startForegroundService()")
            // After a foreground start, Android requires the service to call startForeground
            // shortly. If this call throws too, the exception leaves whichever public method
            // started it.
            context.startForegroundService(i)
            Timber.tag("PushHandler").d("startForOreoAndHigher: started with startForegroundService()")
        }
    }

}
