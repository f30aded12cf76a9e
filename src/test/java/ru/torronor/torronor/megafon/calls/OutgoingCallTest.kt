package ru.torronor.torronor.megafon.calls

import android.Manifest
import android.content.ComponentName
import android.media.AudioManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertTrue
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import androidx.work.testing.WorkManagerTestInitHelper
import org.pjsip.pjsua2.pjsip_inv_state
import org.robolectric.Shadows.shadowOf
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.enums.CallingType
import ru.torronor.torronor.megafon.calls.outgoing_call.CallingActivity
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
 * history; the call's log is posted to the server (CallsLoggerWorker, run by App's WorkManager). On
 * the call's screen the speaker is turned on, the microphone muted and tones are sent from the keypad.
 * A call to a number the SIP server doesn't know is explained on the app's screen.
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
        val history = awaitOnClock("the history row", { runBlocking(Dispatchers.IO) { CallsRepository(app).getCalls() }.filter { it.abonentPhone == "900000202" }.takeIf { it.isNotEmpty() } })
        assertEquals(CallType.OUTCOME, history.single().type)
        val log = awaitOnClock("the call's log", { synchronized(MessengerEndpoints.CALL_LOGS) { MessengerEndpoints.CALL_LOGS.lastOrNull { it.get("bPhone")?.asString == "900000202" } } })
        assertEquals(200, log.get("statusCode").asInt)
        assertEquals("+992900000201", log.get("subscriber").asString)
    }

    @Test
    fun theScreenTurnsOnTheSpeakerMutesAndSendsTones() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000205")
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        PjsuaStandIn.remoteAnswer = pjsip_status_code.PJSIP_SC_OK
        PjsuaStandIn.answerDelayMs = 300
        // The call service as Android would run it for the screen: bound, and started with the screen's intent
        val bound = OutGoCallService.newIntent(app, "900000206", "outgoing", true, "LIFE")
        val service = Robolectric.buildService(OutGoCallService::class.java, bound).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, OutGoCallService::class.java), service.onBind(bound))
        val activity = Robolectric.buildActivity(CallingActivity::class.java,
            CallingActivity.newIntent(app, "900000206", callType = CallingType.LIFE, isOurAbonent = true)).setup().get()
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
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
    }

    @Test
    fun aCallToAnUnknownUserIsExplained() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000207")
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        PjsuaStandIn.remoteAnswer = pjsip_status_code.PJSIP_SC_NOT_FOUND
        try {
            val intent = OutGoCallService.newIntent(app, "900000299", "outgoing", true, "LIFE")
            Robolectric.buildService(OutGoCallService::class.java, intent).create().get().onStartCommand(intent, 0, 1)
            val dialog = awaitOnClock("the explanation", { (main.supportFragmentManager.findFragmentByTag("message_dialog") as? DialogFragment)?.dialog })
            assertTrue(Screen.views(dialog.window!!.decorView).any { (it as? TextView)?.text?.toString() == app.getString(R.string.user_does_not_exists) })
        } finally {
            PjsuaStandIn.remoteAnswer = pjsip_status_code.PJSIP_SC_OK
        }
    }
}
