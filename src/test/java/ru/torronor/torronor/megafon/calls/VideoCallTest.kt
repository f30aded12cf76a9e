package ru.torronor.torronor.megafon.calls

import android.content.ComponentName
import android.view.View
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.PjsuaStandIn
import org.pjsip.pjsua2.pjmedia_type
import org.pjsip.pjsua2.pjsip_inv_state
import org.pjsip.pjsua2.pjsip_status_code
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.data.models.CallType
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.calls.enums.CallingType
import ru.torronor.torronor.megafon.calls.outgoing_call.CallingActivity
import ru.torronor.torronor.megafon.calls.outgoing_call.OutGoCallService
import ru.torronor.torronor.megafon.messenger.MessengerSession
import ru.torronor.torronor.megafon.messenger.awaitOnClock

/** A video call from the call screen: it opens on the video screen, is answered with video, switches to the back camera, turns its own video off, and the hang-up button ends it as a video call in the history. */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest {

    @Test
    fun aVideoCallIsAnsweredAndHungUpFromItsScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000203")
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        PjsuaStandIn.remoteAnswer = pjsip_status_code.PJSIP_SC_OK
        PjsuaStandIn.answerDelayMs = 300
        // The call service as Android would run it for the screen: bound, and started with the screen's intent
        val bound = OutGoCallService.newIntent(app, "900000204", "LIFE_VIDEO", true, "LIFE_VIDEO")
        val service = Robolectric.buildService(OutGoCallService::class.java, bound).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, OutGoCallService::class.java), service.onBind(bound))
        val screen = Robolectric.buildActivity(
            CallingActivity::class.java,
            CallingActivity.newIntent(app, "900000204", callType = CallingType.LIFE_VIDEO, isOurAbonent = true)
        ).setup()
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
        val activity = screen.get()
        assertTrue(activity.findViewById<View>(R.id.buttonSwitchCamera).isShown)

        val call = awaitOnClock("the callee to answer", { service.getCurrentCall()?.takeIf { it.info.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED } })
        assertEquals(1L, call.info.remVideoCount)
        fun video() = call.info.media.single { it.type == pjmedia_type.PJMEDIA_TYPE_VIDEO }
        awaitOnClock("the call connected on the screen", { activity.findViewById<View>(R.id.incoming_video).takeIf { it.isShown } })
        activity.findViewById<View>(R.id.buttonSwitchCamera).performClick()
        awaitOnClock("the back camera", { video().videoCapDev.takeIf { it == 2 } })
        activity.findViewById<View>(R.id.buttonShowPreview).performClick()
        // dir 1 is sending: the video stops going out, and the own picture leaves the screen
        assertEquals(0 to false, (video().dir and 1) to activity.findViewById<View>(R.id.preview_capture).isShown)
        activity.findViewById<View>(R.id.buttonHangup).performClick()
        awaitOnClock("the screen to close", { activity.isFinishing.takeIf { it } })
        val history = awaitOnClock("the history row", { runBlocking(Dispatchers.IO) { CallsRepository(app).getCalls() }.takeIf { it.isNotEmpty() } })
        assertEquals(CallType.VIDEO_OUTCOME, history.single().type)
    }
}
