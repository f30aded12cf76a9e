package ru.torronor.torronor.megafon.calls

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.media.AudioManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.work.testing.WorkManagerTestInitHelper
import backend.standin.MessengerEndpoints
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.PjsuaStandIn
import org.pjsip.pjsua2.pjsip_inv_state
import org.pjsip.pjsua2.pjsip_status_code
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.data.models.CallType
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.calls.outgoing_call.CallingActivity
import ru.torronor.torronor.megafon.calls.outgoing_call.CallingViewModel
import ru.torronor.torronor.megafon.calls.outgoing_call.OutGoCallService
import ru.torronor.torronor.megafon.messenger.MessengerSession
import ru.torronor.torronor.megafon.messenger.awaitOnClock
import ru.torronor.torronor.megafon.messenger.hub

/**
 * An outgoing Life call over the SIP stand-in, dialled on the hub's calls tab (its keypad): it rings,
 * is answered; on the call's screen the speaker is turned on, the microphone muted and tones sent from
 * the keypad; it is hung up and goes into the call history, and its log is posted to the server
 * (CallsLoggerWorker, run by App's WorkManager). A call to a number the SIP server doesn't know is
 * explained on the app's screen.
 */
@RunWith(RobolectricTestRunner::class)
class OutgoingCallTest {

    @Test
    fun aDialledCallIsAnsweredControlledAndEndsInTheHistory() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000201")
        PjsuaStandIn.remoteAnswer = pjsip_status_code.PJSIP_SC_OK
        PjsuaStandIn.answerDelayMs = 300
        val (activity, service) = onCallScreen(app, dialled(app, "900000202").second)
        awaitOnClock("the callee to answer", { service.getCurrentCall()?.takeIf { it.info.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED } })

        activity.findViewById<View>(R.id.speaker_button).performClick()
        activity.findViewById<View>(R.id.mic_button).performClick()
        val audio = app.getSystemService(AudioManager::class.java)
        assertEquals(true to true, audio.isSpeakerphoneOn to audio.isMicrophoneMute)
        activity.findViewById<View>(R.id.keyboard_button).performClick()
        awaitOnClock("the keypad", { activity.findViewById<View>(R.id.five)?.takeIf { it.isShown } }).performClick()
        activity.findViewById<View>(R.id.hash_tag).performClick()
        awaitOnClock("the tones heard", { PjsuaStandIn.dtmfHeard.toString() }) { it.endsWith("5#") }
        activity.findViewById<View>(R.id.end_button).performClick()
        awaitOnClock("the screen to close", { activity.isFinishing.takeIf { it } })

        val history = awaitOnClock("the history row", { runBlocking(Dispatchers.IO) { CallsRepository(app).getCalls() }.filter { it.abonentPhone == "900000202" }.takeIf { it.isNotEmpty() } })
        assertEquals(CallType.OUTCOME, history.single().type)
        val log = awaitOnClock("the call's log", { synchronized(MessengerEndpoints.CALL_LOGS) { MessengerEndpoints.CALL_LOGS.lastOrNull { it.get("bPhone")?.asString == "900000202" } } })
        assertEquals(200, log.get("statusCode").asInt)
        assertEquals("+992900000201", log.get("subscriber").asString)
    }

    @Test
    fun aCallToAnUnknownUserIsExplained() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000207")
        PjsuaStandIn.remoteAnswer = pjsip_status_code.PJSIP_SC_NOT_FOUND
        try {
            val (main, call) = dialled(app, "900000299")
            onCallScreen(app, call)
            val dialog = awaitOnClock("the explanation", { (main.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("message_dialog").let { it as? DialogFragment }?.dialog })
            assertTrue(Screen.views(dialog.window!!.decorView).any { (it as? TextView)?.text?.toString() == app.getString(R.string.user_does_not_exists) })
        } finally {
            PjsuaStandIn.remoteAnswer = pjsip_status_code.PJSIP_SC_OK
        }
    }

    @Test
    fun aCalledContactIsShownByItsName() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000208")
        ContactsSyncTest.phoneBook(app, arrayOf(209, "90 000 02 09", "Ali", null))
        val (activity, _) = onCallScreen(app, dialled(app, "900000209").second)
        awaitOnClock("the callee's name", { activity.findViewById<TextView>(R.id.phone)?.text?.toString() }) { it == "Ali" }
    }

    /** A call's view model, once cleared (its screen gone for good), no longer listens for a wired headset being plugged in. */
    @Test
    fun aClearedCallStopsListeningForTheHeadset() {
        val app = RuntimeEnvironment.getApplication() as App
        val store = ViewModelStore()
        ViewModelProvider(store, CallingViewModel.Factory(app, "900000210"))[CallingViewModel::class.java]
        store.clear()
        assertTrue(shadowOf(app).registeredReceivers.none { it.intentFilter.hasAction(Intent.ACTION_HEADSET_PLUG) })
    }

    companion object {
        private val DIGITS = listOf(R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine)

        /** [number] typed on the calls tab's keypad and called as the call-type sheet's [type] (a Life call): the main screen, and the call screen's intent it starts. */
        fun dialled(app: App, number: String, type: Int = R.id.call_to_life): Pair<Screen, Intent> {
            // WorkManager with App's configuration (its worker factories), running work as it is enqueued
            WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            val (screen, _) = hub("call_video_button")
            screen.step("click:num_pad_fab")
            for (digit in number) screen.activity.findViewById<View>(DIGITS[digit - '0']).performClick()
            screen.activity.findViewById<View>(R.id.make_call).performClick()
            (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(type)!!.performClick()
            return screen to shadowOf(screen.shown).nextStartedActivity.also { assertEquals(CallingActivity::class.java.name, it.component!!.className) }
        }

        /** The call screen started with [intent], and the call service it starts and binds, run as Android would run it. */
        fun onCallScreen(app: App, intent: Intent): Pair<CallingActivity, OutGoCallService> =
            callScreenController(app, intent).let { (screen, service) -> screen.get() to service }

        /** [onCallScreen] with the call screen's controller, to take it through its lifecycle. */
        fun callScreenController(app: App, intent: Intent): Pair<ActivityController<CallingActivity>, OutGoCallService> {
            val service = Robolectric.buildService(OutGoCallService::class.java, Intent(app, OutGoCallService::class.java)).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, OutGoCallService::class.java), service.onBind(intent))
            val screen = Robolectric.buildActivity(CallingActivity::class.java, intent).setup()
            service.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
            return screen to service
        }
    }
}
