package ru.mivitra.torronor.appbase.plib.call

import android.content.Context
import android.content.Intent
import ru.mivitra.calllib.service.SipCallService

/** Starts the call service for an incoming call, with the extras a call push gives it. */
class SipServiceInteractor(private val context: Context) {

    fun startIncomingCall(sipCallId: String, callerMsisdn: String?) {
        context.startService(
            Intent(context, SipCallService::class.java)
                .setAction("torronor:incall_by_push")
                .putExtra("sipCallId", sipCallId)
                .putExtra("isIncoming", true)
                .putExtra("callerMsisdn", callerMsisdn)
        )
    }
}
