package ru.torronor.torronor.megafon.calls

import android.Manifest
import android.app.KeyguardManager
import android.content.ComponentName
import android.media.AudioManager
import android.os.Looper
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
import ru.torronor.torronor.megafon.calls.data.models.CallType
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.calls.income_call.CallService
import ru.torronor.torronor.megafon.messenger.MessengerSession
import ru.torronor.torronor.megafon.messenger.awaitOnClock

/**
 * A call woken by a VOIP push (FirebaseService starts CallService): CallService registers, the
 * INVITE rings and its notification's screen shows. There a video call is answered (with its video,
 * kept in the history as one) and hung up by the caller; an audio call is answered, muted, put on the
 * speaker and hung up; or a call is rejected.
 */
@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {

    private val services = mutableListOf<ServiceController<CallService>>()

    /** Each call's service is destroyed at the end, as Android destroys a service that stopped itself: the SIP library is freed, or the next push is dropped. */
    @After
    fun destroyTheServices() = services.forEach { it.destroy() }

    /**
     * A VOIP push to [me] (a call of [type] from [caller]) rings: the call service as Android starts
     * and binds it, and the ringing screen that its notification opens (the phone locked, as when a
     * call wakes it).
     */
    private fun ringing(app: App, me: String, caller: String, type: String): Pair<CallService, IncomingCallActivity> {
        MessengerSession.signIn(app, "+992$me")
        // The push's phone carries 992 without a plus, while the caller is given without the
        // country code, which the SIP URI below prepends.
        val push = mapOf("type" to "voip", "phone" to "992$me", "id_index" to "7", "id_label" to "label-7", "caller" to caller, "call_type" to type)
        // Each map entry becomes a Bundle string through putString(key, value), and the
        // RemoteMessage wraps that Bundle.
        Robolectric.buildService(FirebaseService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply { push.forEach(::putString) }))
        // The intent the push used to start CallService; last() fails if none was started.
        val intent = shadowOf(app).allStartedServices.last { it.component == ComponentName(app, CallService::class.java) }
        val service = Robolectric.buildService(CallService::class.java, intent).create().also { services += it }.get()
        // Binding to CallService then hands back this instance's binder, so screens that bind
        // reach the same service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, CallService::class.java), service.onBind(intent))
        // create() only runs onCreate, so the start command is delivered by hand, after the
        // binding is registered.
        service.onStartCommand(intent, 0, 1)
        // The INVITE comes from 992 plus the caller, with video offered only for the video type.
        PjsuaStandIn.incomingCall("sip:992$caller@calls.example", type == "video")
        awaitOnClock("the INVITE", { service.getCurrentCall() })

        // Locked before the screen is built, so the activity starts as on a locked phone.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // The notification's full-screen PendingIntent, unwrapped to the Intent it would launch.
        val screen = shadowOf(shadowOf(service).lastForegroundNotification.fullScreenIntent).savedIntent
        return service to Robolectric.buildActivity(IncomingCallActivity::class.java, screen).setup().get()
    }

    /** The calls in the history with [caller], once there. */
    private fun history(app: App, caller: String) = awaitOnClock("the history row", {
        // Reads on IO inside runBlocking; an empty match becomes null, so awaitOnClock keeps
        // polling.
        runBlocking(Dispatchers.IO) { CallsRepository(app).getCalls() }.filter { it.abonentPhone == caller }.takeIf { it.isNotEmpty() }
    })

    @Test
    fun anAnsweredVideoCallShowsVideoAndIsKeptAsVideo() {
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val (service, activity) = ringing(app, "900000411", "900000412", "video")
        awaitOnClock("the answer button", { activity.findViewById<View>(R.id.accept_call)?.takeIf { it.isShown } }).performClick()
        val call = awaitOnClock("the answer", { service.getCurrentCall()?.takeIf { it.info.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED } })
        // Runs three seconds of the main looper's clock, so work posted after the answer has run
        // before the media are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(true, call.info.media.any { it.type == pjmedia_type.PJMEDIA_TYPE_VIDEO && it.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE })

        // The far side hangs up; single() then demands exactly one history row for the caller,
        // typed as an incoming video call.
        PjsuaStandIn.remoteHangup(call)
        assertEquals(CallType.VIDEO_INCOME, history(app, "900000412").single().type)
    }

    @Test
    fun aCallAnsweredOnItsScreenIsMutedPutOnTheSpeakerAndHungUp() {
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (service, activity) = ringing(app, "900000421", "900000422", "audio")
        awaitOnClock("the answer button", { activity.findViewById<View>(R.id.accept_call)?.takeIf { it.isShown } }).performClick()
        awaitOnClock("the answer", { service.getCurrentCall()?.takeIf { it.info.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED } })
        // Clicks mute once the in-call controls show, then the speaker; both must reach
        // AudioManager.
        awaitOnClock("the call's controls", { activity.findViewById<View>(R.id.mic_button)?.takeIf { it.isShown } }).performClick()
        activity.findViewById<View>(R.id.speaker_button).performClick()
        val audio = app.getSystemService(AudioManager::class.java)
        assertEquals(true to true, audio.isMicrophoneMute to audio.isSpeakerphoneOn)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        activity.findViewById<View>(R.id.end_call_icon).performClick()
        // Waits for the screen to finish; the row must then be a plain incoming call, as this call
        // had no video.
        awaitOnClock("the screen to close", { activity.isFinishing.takeIf { it } })
        assertEquals(CallType.INCOME, history(app, "900000422").single().type)
    }

    @Test
    fun theNotificationsAcceptAnswersTheCall() {
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (service, _) = ringing(app, "900000441", "900000442", "audio")
        // The accept action is found by its title, the accept_call string; single() fails on none
        // or several.
        val accept = shadowOf(service).lastForegroundNotification.actions.single { it.title == app.getString(R.string.accept_call) }
        // Launching the action's intent, with no button press, must by itself answer the call.
        Robolectric.buildActivity(IncomingCallActivity::class.java, shadowOf(accept.actionIntent).savedIntent).setup()
        awaitOnClock("the answer", { service.getCurrentCall()?.takeIf { it.info.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED } })
    }

    @Test
    fun aCallRejectedOnItsScreenEndsUnanswered() {
        val app = RuntimeEnvironment.getApplication() as App
        val (service, activity) = ringing(app, "900000431", "900000432", "audio")
        // Kept before rejecting so that its isActive can be polled afterwards.
        val call = service.getCurrentCall()!!
        awaitOnClock("the reject button", { activity.findViewById<View>(R.id.reject_call)?.takeIf { it.isShown } }).performClick()
        awaitOnClock("the call declined", { call.takeIf { !it.isActive } })
        awaitOnClock("the screen to close", { activity.isFinishing.takeIf { it } })
        // The service must have stopped itself after the rejection.
        assertEquals(true, shadowOf(service).isStoppedBySelf)
    }
}
