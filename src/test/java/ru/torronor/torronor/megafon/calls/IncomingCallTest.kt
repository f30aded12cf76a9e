package ru.torronor.torronor.megafon.calls

import android.Manifest
import android.app.KeyguardManager
import android.content.ComponentName
import android.media.AudioManager
import android.os.Looper
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import ru.torronor.torronor.megafon.fcm_service.FirebaseService
import android.view.View
import org.pjsip.pjsua2.pjsip_inv_state
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.income_call.IncomingCallActivity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.robolectric.android.controller.ServiceController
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
 * A call woken by a VOIP push (FirebaseService starts CallService): CallService registers, the
 * INVITE rings, the user answers, the caller hangs up; the call goes into the history (a video
 * call with its video, kept as one). On the ringing notification's screen a call is answered,
 * muted, put on the speaker and hung up, or rejected.
 */
@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {

    private val services = mutableListOf<ServiceController<CallService>>()

    /** Each call's service is destroyed at the end, as Android destroys a service that stopped itself: the SIP library is freed, or the next push is dropped. */
    @After
    fun destroyTheServices() = services.forEach { it.destroy() }

    /** The call service as Android starts it for a VOIP push to [me] (a call of [type] from [caller]), with its intent. */
    private fun pushed(app: App, me: String, caller: String, type: String): Pair<CallService, Intent> {
        val push = mapOf("type" to "voip", "phone" to "992$me", "id_index" to "7", "id_label" to "label-7", "caller" to caller, "call_type" to type)
        Robolectric.buildService(FirebaseService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply { push.forEach(::putString) }))
        val intent = shadowOf(app).allStartedServices.last { it.component == ComponentName(app, CallService::class.java) }
        return Robolectric.buildService(CallService::class.java, intent).create().also { services += it }.get() to intent
    }

    /** A call of [type] ("audio" or "video") woken by push, answered, then hung up by the caller: whether video flowed, and the history. */
    private fun answerAndHangUp(app: App, me: String, caller: String, type: String): Pair<Boolean, List<CallHistory>> {
        MessengerSession.signIn(app, "+992$me")
        val (service, intent) = pushed(app, me, caller, type)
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

    @Test
    fun aCallAnsweredOnItsScreenIsMutedPutOnTheSpeakerAndHungUp() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000421")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The call service as Android runs it for the push and for the screen: started, and bound
        val (service, intent) = pushed(app, "900000421", "900000422", "audio")
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, CallService::class.java), service.onBind(intent))
        service.onStartCommand(intent, 0, 1)
        PjsuaStandIn.incomingCall("sip:992900000422@calls.example", false)

        val ringing = shadowOf(service).lastForegroundNotification.fullScreenIntent
        // The phone is locked, as when a call wakes it.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val activity = Robolectric.buildActivity(IncomingCallActivity::class.java, shadowOf(ringing).savedIntent).setup().get()
        awaitOnClock("the answer button", { activity.findViewById<View>(R.id.accept_call)?.takeIf { it.isShown } }).performClick()
        awaitOnClock("the answer", { service.getCurrentCall()?.takeIf { it.info.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED } })
        awaitOnClock("the call's controls", { activity.findViewById<View>(R.id.mic_button)?.takeIf { it.isShown } }).performClick()
        activity.findViewById<View>(R.id.speaker_button).performClick()
        val audio = app.getSystemService(AudioManager::class.java)
        assertEquals(true to true, audio.isMicrophoneMute to audio.isSpeakerphoneOn)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        activity.findViewById<View>(R.id.end_call_icon).performClick()
        awaitOnClock("the screen to close", { activity.isFinishing.takeIf { it } })
        val history = awaitOnClock("the history row", { runBlocking(Dispatchers.IO) { CallsRepository(app).getCalls() }.filter { it.abonentPhone == "900000422" }.takeIf { it.isNotEmpty() } })
        assertEquals(CallType.INCOME, history.single().type)
    }

    @Test
    fun aCallRejectedOnItsScreenEndsUnanswered() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000431")
        val (service, intent) = pushed(app, "900000431", "900000432", "audio")
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, CallService::class.java), service.onBind(intent))
        service.onStartCommand(intent, 0, 1)
        PjsuaStandIn.incomingCall("sip:992900000432@calls.example", false)
        val call = awaitOnClock("the INVITE", { service.getCurrentCall() })

        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val ringing = shadowOf(service).lastForegroundNotification.fullScreenIntent
        val activity = Robolectric.buildActivity(IncomingCallActivity::class.java, shadowOf(ringing).savedIntent).setup().get()
        awaitOnClock("the reject button", { activity.findViewById<View>(R.id.reject_call)?.takeIf { it.isShown } }).performClick()
        awaitOnClock("the call declined", { call.takeIf { !it.isActive } })
        awaitOnClock("the screen to close", { activity.isFinishing.takeIf { it } })
        assertEquals(true, shadowOf(service).isStoppedBySelf)
    }
}
