package ru.torronor.torronor.megafon.personal_cab

import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.pin.until

/** Roaming, from the more tab: the screen lists the countries as it opens, and a country tapped shows its rates. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RoamingTest {

    @Test
    fun theCountriesShowAndOneShowsItsRates() {
        val (screen, _) = CabinetSession.more(RuntimeEnvironment.getApplication(), "+992900001601", "Roaming")
        screen.until("the countries") { (screen.find("roaming_list") as? RecyclerView)?.let { it.childCount == 3 && it.getChildAt(0).height > 0 } == true }
        screen.step("click:Turkey")
        screen.until("the rates") { screen.find("3.00 TJS/MB") != null }
    }
}
