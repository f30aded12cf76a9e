package ru.torronor.torronor.megafon.personal_cab

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.await

/** Service search from the services screen (home's services button): a word typed finds the accessible service, which opens its page with its period. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SearchServiceTest {

    @Test
    fun aServiceFoundOpensItsPage() {
        val (screen, nav) = CabinetSession.home(RuntimeEnvironment.getApplication(), "+992900002001", "service_button")
        screen.await("the services' search") { screen.find("search_button") != null }
        screen.step("click:search_button")
        screen.await("the services") { screen.find("search_text")?.isEnabled == true }
        screen.step("type:search_text=ringback")
        screen.await("the service found") { screen.find("Ringback tone") != null }
        screen.step("click:Ringback tone")
        screen.await("the service's page") { nav.currentDestination?.id == R.id.aboutAccessibleServiceFragment }
        // the unit "TJS/month" reads as its period
        assertEquals("month", (screen.find("period_text_view") as TextView).text.toString())
    }
}
