package ru.torronor.torronor.megafon.calls

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.PjsuaStandIn
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.data.models.CallType
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.calls.income_call.CallService
import ru.torronor.torronor.megafon.messenger.MessengerSession
import ru.torronor.torronor.megafon.messenger.awaitOnClock

/**
 * A call woken by a VOIP push: CallService registers, the INVITE rings, the user answers, the
 * caller hangs up; the call goes into the history.
 */
@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {

    @Test
    fun answeredCallEndsInTheHistory() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000401")
        val intent = CallService.newIntent(app, "900000401", "7", "label-7", "900000402", "audio")
        val service = Robolectric.buildService(CallService::class.java, intent).create().get()
        var ringing = false
        var confirmed = false
        var ended = false
        service.emitCallIncome = { ringing = true }
        service.emitCallConfirmed = { confirmed = true }
        service.emitCallDisconnected = { ended = true }
        service.onStartCommand(intent, 0, 1)
        PjsuaStandIn.incomingCall("sip:992900000402@calls.example", false)

        awaitOnClock("the INVITE", { ringing.takeIf { it } })
        service.answerCall()
        awaitOnClock("the answer", { confirmed.takeIf { it } })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        PjsuaStandIn.remoteHangup(service.getCurrentCall()!!)
        awaitOnClock("the call to end", { ended.takeIf { it } })

        val history = awaitOnClock("the history row", { runBlocking(Dispatchers.IO) { CallsRepository(app).getCalls() }.takeIf { it.isNotEmpty() } })
        assertEquals("900000402", history.single().abonentPhone)
        assertEquals(CallType.INCOME, history.single().type)
    }
}
