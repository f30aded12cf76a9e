package ru.mivitra.torronor.appbase.ui

import android.content.Context
import android.content.Intent
import ru.mivitra.calllib.call.CallIntentBuilder

/**
 * The call screen's intent for SipCallService: [CallActivity], started from the service (and its
 * notifications), so in a task of its own.
 */
class CallActivityIntentBuilder : CallIntentBuilder {
    override fun buildIntent(context: Context): Intent =
        Intent(context, CallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
