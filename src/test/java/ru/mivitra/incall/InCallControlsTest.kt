package ru.mivitra.incall

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.calllib.call.CallInfo
import ru.mivitra.calllib.di.calllibModule
import ru.mivitra.calllib.service.SipCallService
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.components.coredata.di.coreDataDbCallLogProviderModule
import ru.mivitra.incall.di.callScreenModule
import ru.mivitra.incall.navigation.CallScreenNavigator
import ru.mivitra.incall.ui.life.R
import ru.mivitra.life.incall.ui.LifeCallFragment

/**
 * Job: the in-call controls (LifeCallFragment over CallScreenViewModel and calllib's SipCallSource):
 * a call in progress is shown, the microphone is muted through the call service and shown muted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class InCallControlsTest {

    /** CallActivity's part. */
    class Host : AppCompatActivity(), CallScreenNavigator {
        var ended = false
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun showCallScreen() = Unit
        override fun callEnded() {
            ended = true
        }
    }

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    /** What SipCallService broadcasts to the app about the call. */
    private fun callServiceSays(app: Application, event: String, call: CallInfo) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("torronor:SipCallAction")
            .putExtra("event", event).putExtra("callInfo", call))
    }

    @Test
    fun ongoingCallIsMuted() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CAMERA)
        MessengerData.start(app, "992900000001", listOf(coreDataDbCallLogProviderModule, calllibModule, callScreenModule))
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, LifeCallFragment.newInstance()).commitNow()

        val call = CallInfo(null, "c1", "992900000002", CallInfo.CalleeInfo("Anna"), 1L, System.currentTimeMillis(),
            false, false, null, false, false, false, false, false, false, false)
        callServiceSays(app, "confirmed", call)
        until("the call talking") { host.findViewById<TextView>(R.id.call_status).takeIf { it.text.toString() == "Talking" } }
        assertEquals("Anna", host.findViewById<TextView>(R.id.callee_name).text.toString())

        host.findViewById<android.view.View>(R.id.control_mic).performClick()
        val toService = until("the call service told") {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == "torronor:toggleMute" }
        }
        assertEquals(SipCallService::class.java.name, toService.component?.className)

        callServiceSays(app, "muteToggled", call.copy(isMuted = true))
        until("the microphone shown muted") { host.findViewById<android.view.View>(R.id.control_mic).takeIf { it.isSelected } }
        assertTrue(!host.ended)
    }
}
