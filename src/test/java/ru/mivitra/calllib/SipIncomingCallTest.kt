package ru.mivitra.calllib

import android.Manifest
import android.app.NotificationManager
import android.view.ViewGroup
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.pjsip.pjsua2.PjsuaStandIn
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.calllib.CallInteractor.CallEvent
import ru.mivitra.cmp.plibwrapper.Cancel_Req
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Dial_Req
import ru.mivitra.component.MessengerData
import ru.mivitra.life.MainScreen
import ru.mivitra.life.push
import ru.mivitra.torronor.appbase.ui.CallActivity
import ru.torronor.torronor.megafon.Screen

/**
 * A call to [me] from [caller]: its push starts the call service, the caller's dial reaches it and
 * the SIP server's INVITE rings: the call screen opens, with a full-screen notification.
 */
internal fun ringing(me: String, caller: String, callId: String, calls: CallService): Pair<Screen, Client> = with(MainScreen) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CAMERA)
    val phone = MessengerData.phone(caller)
    val screen = messengerTab(me)
    var event: CallEvent? = null
    StandAloneContext.getKoin().koinContext.get<CallInteractor>().states().subscribe { event = it }
    push("type" to "0", "category" to "CALL_NOTIFICATION", "sip_call_id" to callId, "a" to caller)
    // the service, its push taken, waits for the caller's dial
    screen.until("the service waiting") { calls.run(); event is CallEvent.Connecting }
    phone.Send(Client.Request(3, Dial_Req().apply { dnum = me; call_id = callId; channel = 0 }))
    screen.until("the call screen ringing") { calls.run(); screen.activity is CallActivity && event is CallEvent.Ringing }
    val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
    assertTrue(notifications.allNotifications.any { it.fullScreenIntent != null })
    screen to phone
}

/** Job: a video call received: it rings, the user answers it and sees the caller's video and the preview, then hangs up. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.calllib.service"])
class SipIncomingCallTest {

    @Test
    fun aVideoCallFromAPushRingsAndIsAnswered() = with(MainScreen) {
        PjsuaStandIn.remoteVideo = true
        val calls = CallService()
        val (screen, _) = ringing("992900000083", "992900000084", "call-84", calls)
        screen.step("click:video_call_accept")
        fun surface(container: String) = (screen.find(container) as? ViewGroup)?.getChildAt(0)
        screen.until("the video and the preview") { calls.run(); surface("feed_container") != null && surface("preview_container") != null }
        screen.step("click:video_call_hangup")
        screen.until("the call screen closed") { calls.run(); screen.activity.isFinishing }
    }
}

/** Job: a call received and declined from the call screen: the screen closes. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.calllib.service"])
class SipIncomingCallDeclinedTest {

    @Test
    fun aRingingCallIsDeclined() = with(MainScreen) {
        val calls = CallService()
        val (screen, _) = ringing("992900000087", "992900000088", "call-88", calls)
        screen.step("click:call_reject")
        screen.until("the call screen closed") { calls.run(); screen.activity.isFinishing }
    }
}

/** Job: the caller gives up while the call rings: the missed call's push closes the call screen. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.calllib.service"])
class SipIncomingCallCancelledTest {

    @Test
    fun aRingingCallCancelledByTheCallerEnds() = with(MainScreen) {
        val calls = CallService()
        val (screen, phone) = ringing("992900000089", "992900000090", "call-90", calls)
        phone.Send(Client.Request(4, Cancel_Req().apply { dnum = "992900000089"; call_id = "call-90" }))
        push("category" to "MISSED_CALL_NOTIFICATION", "sip_call_id" to "call-90", "a" to "992900000090",
            "message" to "Missed call", "badge_call" to "1")
        screen.until("the call screen closed") { calls.run(); screen.activity.isFinishing }
    }
}

/** Job: a call's push whose dial never comes: the service stops waiting and ends the call. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.calllib.service"])
class SipIncomingCallNoDialTest {

    @Test
    fun aPushWithoutItsDialEnds() = with(MainScreen) {
        val calls = CallService()
        val screen = messengerTab("992900000091")
        var event: CallEvent? = null
        StandAloneContext.getKoin().koinContext.get<CallInteractor>().states().subscribe { event = it }
        push("type" to "0", "category" to "CALL_NOTIFICATION", "sip_call_id" to "call-92", "a" to "992900000092")
        screen.until("the service waiting") { calls.run(); event is CallEvent.Connecting }
        screen.until("the call ended") { calls.run(); event is CallEvent.Disconnected }
    }
}
