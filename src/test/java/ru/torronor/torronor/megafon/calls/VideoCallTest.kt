package ru.torronor.torronor.megafon.calls

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.calls.data.models.CallHistory
import ru.torronor.torronor.megafon.messenger.hub
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.data.models.CallType
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.messenger.MessengerSession
import ru.torronor.torronor.megafon.messenger.awaitOnClock

/** A video call placed from a call history row (the hub's calls tab, "Life video" in the call-type sheet): it opens on the video screen, is answered with video, switches to the back camera, turns its own video off, and the hang-up button ends it as a video call in the history. */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest {

    @Test
    fun aVideoCallIsAnsweredAndHungUpFromItsScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000203")
        // Set up before the hub opens, with App's own configuration.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        PjsuaStandIn.remoteAnswer = pjsip_status_code.PJSIP_SC_OK
        PjsuaStandIn.answerDelayMs = 300
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val (main, _) = hub("call_video_button")
        // An earlier call from that number, stored under the subscriber's number as the home page keeps it
        runBlocking(Dispatchers.IO) { CallsRepository(app).insertHistoryCall(CallHistory(userPhone = EncryptedPrefs.getInstance(app).phone!!, abonentPhone = "900000204", type = CallType.INCOME, date = System.currentTimeMillis())) }
        val list = main.activity.findViewById<RecyclerView>(R.id.calls_list)
        // Waits until the row at adapter position 1 is bound, then taps it to open the call-type
        // sheet.
        awaitOnClock("the history", { list.findViewHolderForAdapterPosition(1) }).itemView.performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.video_call_to_life)!!.performClick()
        // The sheet's choice started CallingActivity; that intent drives the screen and service
        // built here.
        val (activity, service) = OutgoingCallTest.onCallScreen(app, shadowOf(main.shown).nextStartedActivity)
        assertTrue(activity.findViewById<View>(R.id.buttonSwitchCamera).isShown)

        val call = awaitOnClock("the callee to answer", { service.getCurrentCall()?.takeIf { it.info.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED } })
        // The answer carries one remote video stream.
        assertEquals(1L, call.info.remVideoCount)
        // Re-reads call.info on each use, so every check sees the current media; single() fails
        // unless exactly one video entry exists.
        fun video() = call.info.media.single { it.type == pjmedia_type.PJMEDIA_TYPE_VIDEO }
        awaitOnClock("the call connected on the screen", { activity.findViewById<View>(R.id.incoming_video).takeIf { it.isShown } })
        activity.findViewById<View>(R.id.buttonSwitchCamera).performClick()
        // The capture device must become 2 after the switch; it is polled, since the switch may
        // apply later.
        awaitOnClock("the back camera", { video().videoCapDev.takeIf { it == 2 } })
        activity.findViewById<View>(R.id.buttonShowPreview).performClick()
        // dir 1 is sending: the video stops going out, and the own picture leaves the screen
        assertEquals(0 to false, (video().dir and 1) to activity.findViewById<View>(R.id.preview_capture).isShown)
        activity.findViewById<View>(R.id.buttonHangup).performClick()
        awaitOnClock("the screen to close", { activity.isFinishing.takeIf { it } })
        // Not filtered by number: the seeded row plus the new call make two.
        val history = awaitOnClock("the history row", { runBlocking(Dispatchers.IO) { CallsRepository(app).getCalls() }.takeIf { it.size == 2 } })
        // Compared as a set, so the order of the rows isn't relied on.
        assertEquals(setOf(CallType.INCOME, CallType.VIDEO_OUTCOME), history.map { it.type }.toSet())
    }

    @Test
    fun ownVideoTurnedOffStaysOffWhenTheScreenComesBack() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000205")
        PjsuaStandIn.remoteAnswer = pjsip_status_code.PJSIP_SC_OK
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The controller is kept so that the screen can be paused and resumed later.
        val (screen, service) = OutgoingCallTest.callScreenController(app, OutgoingCallTest.dialled(app, "900000206", R.id.video_call_to_life).second)
        val activity = screen.get()
        val call = awaitOnClock("the callee to answer", { service.getCurrentCall()?.takeIf { it.info.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED } })
        awaitOnClock("the call connected on the screen", { activity.findViewById<View>(R.id.incoming_video).takeIf { it.isShown } })
        activity.findViewById<View>(R.id.buttonShowPreview).performClick()
        // Pause and then resume, as when the screen leaves and comes back.
        screen.pause().resume()
        // The sending bit must still be 0 after the resume, so coming back doesn't restart the own
        // video.
        assertEquals(0, call.info.media.single { it.type == pjmedia_type.PJMEDIA_TYPE_VIDEO }.dir and 1)
    }
}
