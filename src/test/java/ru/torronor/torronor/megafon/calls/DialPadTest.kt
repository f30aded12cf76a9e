package ru.torronor.torronor.megafon.calls

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.pjsip_inv_state
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import backend.standin.MessengerEndpoints
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.messenger.MessengerSession
import ru.torronor.torronor.megafon.messenger.awaitOnClock

/** A typed number called over the phone network (the hub's calls tab, its keypad, "GSM" in the call-type sheet): the call is answered and hung up, and its log goes to the server as a GSM call. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DialPadTest {

    @Test
    fun aTypedNumberIsCalledOverThePhoneNetwork() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000801")
        val (activity, service) = OutgoingCallTest.onCallScreen(app, OutgoingCallTest.dialled(app, "935550802", R.id.call_to_gsm).second)
        awaitOnClock("the callee to answer", { service.getCurrentCall()?.takeIf { it.info.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED } })
        awaitOnClock("the hang-up button", { activity.findViewById<View>(R.id.end_call_icon)?.takeIf { it.isShown } }).performClick()
        val log = awaitOnClock("the call's log", { synchronized(MessengerEndpoints.CALL_LOGS) { MessengerEndpoints.CALL_LOGS.lastOrNull { it.get("bPhone")?.asString == "935550802" } } })
        assertEquals("GSM", log.get("direction").asString)
    }
}
