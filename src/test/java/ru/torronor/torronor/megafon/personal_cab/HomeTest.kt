/*
 * Signs in a subscriber, starts MainActivity, and polls the "minutes" TextView for up to ten
 * seconds until it contains "300". On failure the assertion shows the text last seen.
 */
package ru.torronor.torronor.megafon.personal_cab

import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.main.main_app.MainActivity

/** Home: after sign-in the app's first tab shows the subscriber's remains from api/v1/main. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeTest {

    @Test
    fun theHomeTabShowsTheRemains() {
        CabinetSession.signIn(RuntimeEnvironment.getApplication() as App, "+992900000401")
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        val end = System.currentTimeMillis() + 10_000
        // This returns an empty string while the view is missing or is not a TextView.
        fun minutes() = (screen.find("minutes") as? TextView)?.text?.toString().orEmpty()
        // Each turn idles the screen for 100 ms. The loop ends when "300" shows or 10_000 ms have
        // passed since start.
        while (!minutes().contains("300") && System.currentTimeMillis() < end) screen.idle(100)
        assertTrue(minutes(), minutes().contains("300"))
    }
}
