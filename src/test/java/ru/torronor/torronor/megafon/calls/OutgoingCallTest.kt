package ru.torronor.torronor.megafon.calls

import androidx.work.testing.WorkManagerTestInitHelper
import backend.standin.MessengerEndpoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.PjsuaStandIn
import org.pjsip.pjsua2.pjsip_status_code
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.data.models.CallType
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.calls.outgoing_call.OutGoCallService
import ru.torronor.torronor.megafon.messenger.MessengerSession
import ru.torronor.torronor.megafon.messenger.awaitOnClock

/**
 * An outgoing Life call over the SIP stand-in: it rings, is answered, ends and goes into the call
 * history; the call's log is posted to the server (CallsLoggerWorker, run by App's WorkManager).
 */
@RunWith(RobolectricTestRunner::class)
class OutgoingCallTest {

    @Test
    fun answeredCallEndsInTheHistory() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000201")
        // WorkManager with App's configuration (its worker factories), running work as it is enqueued
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        PjsuaStandIn.remoteAnswer = pjsip_status_code.PJSIP_SC_OK
        PjsuaStandIn.answerDelayMs = 300
        val intent = OutGoCallService.newIntent(app, "900000202", "outgoing", true, "LIFE")
        val service = Robolectric.buildService(OutGoCallService::class.java, intent).create().get()
        var confirmed = false
        var ended = false
        service.emitCallConfirmed = { confirmed = true }
        service.emitCallDisconnected = { ended = true }
        service.onStartCommand(intent, 0, 1)

        awaitOnClock("the callee to answer", { confirmed.takeIf { it } })
        service.hangupCall()
        awaitOnClock("the call to end", { ended.takeIf { it } })
        val history = awaitOnClock("the history row", { runBlocking(Dispatchers.IO) { CallsRepository(app).getCalls() }.takeIf { it.isNotEmpty() } })
        assertEquals("900000202", history.single().abonentPhone)
        assertEquals(CallType.OUTCOME, history.single().type)
        val log = awaitOnClock("the call's log", { synchronized(MessengerEndpoints.CALL_LOGS) { MessengerEndpoints.CALL_LOGS.lastOrNull { it.get("bPhone")?.asString == "900000202" } } })
        assertEquals(200, log.get("statusCode").asInt)
        assertEquals("+992900000201", log.get("subscriber").asString)
    }
}
