package ru.mivitra.life

import android.Manifest
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.component.MessengerData
import ru.mivitra.torronor.appbase.ui.CallActivity
import ru.mivitra.torronor.appbase.ui.DialerActivity

/** Job: the call log's dial pad (DialerActivity, from the toolbar's item, which only the calls page shows) places a Life call to the number typed: the call screen opens. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class DialerCallTest {

    @Test
    fun theDialPadCallsTheNumberTyped() = with(MainScreen) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        MessengerData.phone("992900000066")
        val screen = messengerTab("992900000065")
        assertNull("the chats page shows the dial pad item", screen.find("show_dialer"))
        (screen.find("view_pager") as ViewPager).currentItem = 1
        screen.idle()
        screen.step("click:show_dialer")
        screen.until("the dial pad") { screen.activity is DialerActivity && screen.find("button_dial") != null }
        "992900000066".forEach { screen.step("click:button_$it") }
        screen.step("click:button_dial")
        screen.step("click:Life call")
        screen.until("the call screen") { screen.activity is CallActivity }
        // the call service is told to call the number typed
        val dial = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.firstOrNull { it.action == "torronor:dial" }
        assertEquals("992900000066", dial?.getStringExtra("number"))
    }
}
