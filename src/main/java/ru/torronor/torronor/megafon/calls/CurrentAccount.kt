/*
 * PJSUA2 account subclass that logs SIP events. It forwards incoming calls and registration
 * changes to optional handlers on the App instance.
 */
package ru.torronor.torronor.megafon.calls

import android.util.Log
import org.pjsip.pjsua2.Account
import org.pjsip.pjsua2.OnIncomingCallParam
import org.pjsip.pjsua2.OnRegStartedParam
import org.pjsip.pjsua2.OnRegStateParam
import ru.torronor.torronor.megafon.app.application.App

class CurrentAccount : Account() {
    override fun onIncomingCall(prm: OnIncomingCallParam) {
        Log.d("CALL_TAG", "onIncomingCall: ")
        App.application.onIncomingCall?.invoke(prm)
    }

    override fun onRegStarted(prm: OnRegStartedParam?) {
        // The base handler runs before forwarding, and a missing App handler makes the event a
        // no-op.
        super.onRegStarted(prm)
        App.application.onRegistrationStarted?.invoke(prm)
    }

    override fun onRegState(prm: OnRegStateParam?) {
        super.onRegState(prm)
        Log.d("CALL_TAG", "onRegState: ${prm?.code}")
        App.application.onRegistrationState?.invoke(prm)
    }
}
