package ru.torronor.torronor.megafon.calls

import android.Manifest
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.outgoing_call.CallingActivity
import ru.torronor.torronor.megafon.messenger.hub
import ru.torronor.torronor.megafon.personal_cab.CabinetSession

/** Dialling a typed number (the hub's calls tab, its keypad button): the pad's digits, the call button and "Life" in the call-type sheet start the call to that number. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DialPadTest {

    @Test
    fun aTypedNumberIsCalled() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900000801")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (screen, _) = hub("call_video_button")
        screen.step("click:num_pad_fab")
        val activity = screen.activity
        for (digit in listOf(R.id.nine, R.id.zero, R.id.zero, R.id.zero, R.id.zero, R.id.zero, R.id.eight, R.id.zero, R.id.two)) {
            activity.findViewById<View>(digit).performClick()
        }
        activity.findViewById<View>(R.id.make_call).performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.call_to_life)!!.performClick()

        val call = shadowOf(screen.shown).nextStartedActivity
        assertEquals(CallingActivity::class.java.name, call.component!!.className)
        assertEquals("900000802", call.getStringExtra("phone"))
        assertEquals("LIFE", call.getStringExtra("callType"))
    }
}
