package ru.torronor.torronor.megafon.calls

import android.Manifest
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.fragments.NumPadFragment
import ru.torronor.torronor.megafon.calls.outgoing_call.CallingActivity
import ru.torronor.torronor.megafon.messenger.awaitOnClock
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel

/** Dialling a typed number: the pad's digits, the call button and "Life" in the call-type sheet start the call to that number. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DialPadTest {

    @Test
    fun aTypedNumberIsCalled() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900000801")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get().apply { setTheme(R.style.Theme_Life) }
        controller.setup()
        // the home tab, which opens the calls, has loaded the subscriber's main data in the activity
        val home = ViewModelProvider(activity)[HomeViewModel::class.java]
        home.requestMainData("Home")
        awaitOnClock("the main data", { home.mainData.value })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, NumPadFragment()).commitNow()

        for (digit in listOf(R.id.nine, R.id.zero, R.id.zero, R.id.zero, R.id.zero, R.id.zero, R.id.eight, R.id.zero, R.id.two)) {
            activity.findViewById<View>(digit).performClick()
        }
        activity.findViewById<View>(R.id.make_call).performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.call_to_life)!!.performClick()

        val call = shadowOf(activity).nextStartedActivity
        assertEquals(CallingActivity::class.java.name, call.component!!.className)
        assertEquals("900000802", call.getStringExtra("phone"))
        assertEquals("LIFE", call.getStringExtra("callType"))
    }
}
