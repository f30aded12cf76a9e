/*
 * Signs a number in, starts the main activity and runs a global search for "life m", then opens
 * the "Life M" result. Each wait uses the pin package's until, which polls with 100 ms idles for
 * up to 30 seconds and fails with the screen's text.
 */
package ru.torronor.torronor.megafon.personal_cab

import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.until

/** Global search from the home screen: a tariff found by a word typed opens its page with its volumes. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SearchTest {

    @Test
    fun aTariffFoundOpensItsPage() {
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), "+992900001201")
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the search button") { screen.find("button_search") != null }
        screen.step("click:button_search")
        screen.step("type:edit_text=life m")
        screen.until("the tariff found") { screen.find("Life M") != null }
        screen.step("click:Life M")
        // The page counts as open once min_volume_within reads 600; the safe cast keeps polling
        // while that view is missing or not a TextView.
        screen.until("the tariff's page") { (screen.find("min_volume_within") as? TextView)?.text?.toString() == "600" }
    }
}
