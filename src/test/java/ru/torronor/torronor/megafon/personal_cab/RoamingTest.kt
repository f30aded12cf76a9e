package ru.torronor.torronor.megafon.personal_cab

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.pin.moreGraph
import ru.torronor.torronor.megafon.pin.until

/** Roaming: the screen lists the countries as it opens, and a country tapped shows its rates. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RoamingTest {

    @Test
    fun theCountriesShowAndOneShowsItsRates() {
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), "+992900001601")
        val (screen, _) = moreGraph(R.id.roamingFragment, Bundle())
        val list = screen.activity.findViewById<RecyclerView>(R.id.roaming_list)
        screen.until("the countries") { list.childCount == 3 && list.getChildAt(0).height > 0 }
        screen.step("click:Турция")
        screen.until("the rates") { screen.find("3.00 TJS/МБ") != null }
    }
}
