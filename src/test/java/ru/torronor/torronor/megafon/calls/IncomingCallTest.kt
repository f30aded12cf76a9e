package ru.torronor.torronor.megafon.calls

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.PjsuaStandIn
import org.pjsip.pjsua2.pjmedia_type
import org.pjsip.pjsua2.pjsua_call_media_status
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.data.models.CallHistory
import ru.torronor.torronor.megafon.calls.data.models.CallType
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.calls.income_call.CallService
import ru.torronor.torronor.megafon.messenger.MessengerSession
import ru.torronor.torronor.megafon.messenger.awaitOnClock

/**
 * A call woken by a VOIP push: CallService registers, the INVITE rings, the user answers, the
 * caller hangs up; the call goes into the history (a video call with its video, kept as one).
 */
@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {

    /** A call of [type] ("audio" or "video") woken by push, answered, then hung up by the caller: whether video flowed, and the history. */
    private fun answerAndHangUp(app: App, me: String, caller: String, type: String): Pair<Boolean, List<CallHistory>> {
        MessengerSession.signIn(app, "+992$me")
        val intent = CallService.newIntent(app, me, "7", "label-7", caller, type)
        val service = Robolectric.buildService(CallService::class.java, intent).create().get()
        var ringing = false
        var confirmed = false
        var ended = false
        service.emitCallIncome = { ringing = true }
        service.emitCallConfirmed = { confirmed = true }
        service.emitCallDisconnected = { ended = true }
        service.onStartCommand(intent, 0, 1)
        PjsuaStandIn.incomingCall("sip:992$caller@calls.example", type == "video")

        awaitOnClock("the INVITE", { ringing.takeIf { it } })
        service.answerCall()
        awaitOnClock("the answer", { confirmed.takeIf { it } })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val video = service.getCurrentCall()!!.info.media.any {
            it.type == pjmedia_type.PJMEDIA_TYPE_VIDEO && it.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE
        }
        PjsuaStandIn.remoteHangup(service.getCurrentCall()!!)
        awaitOnClock("the call to end", { ended.takeIf { it } })

        return video to awaitOnClock("the history row", {
            runBlocking(Dispatchers.IO) { CallsRepository(app).getCalls() }.filter { it.abonentPhone == caller }.takeIf { it.isNotEmpty() }
        })
    }

    @Test
    fun answeredCallEndsInTheHistory() {
        val (video, history) = answerAndHangUp(RuntimeEnvironment.getApplication() as App, "900000401", "900000402", "audio")
        assertEquals(false, video)
        assertEquals(CallType.INCOME, history.single().type)
    }

    @Test
    fun anAnsweredVideoCallShowsVideoAndIsKeptAsVideo() {
        val (video, history) = answerAndHangUp(RuntimeEnvironment.getApplication() as App, "900000411", "900000412", "video")
        assertEquals(true, video)
        assertEquals(CallType.VIDEO_INCOME, history.single().type)
    }
}
