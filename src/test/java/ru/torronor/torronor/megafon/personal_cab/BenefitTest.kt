/*
 * Opens the home graph at the banners list for a signed-in subscriber and requests the home data
 * itself. It then taps the "Ringback tone" banner and turns the service on through its page and
 * confirmation. The result is checked through a separate ServiceViewModel, which asks for the
 * user's services until pack id 102 is among them.
 */
package ru.torronor.torronor.megafon.personal_cab

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services.ServiceViewModel
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.service.serviceGraph

/** Targeted benefits: the banners list the service offered; its page turns it on after the confirmation. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BenefitTest {

    @Test
    fun anOfferedServiceIsTurnedOnFromItsBanner() {
        val app = RuntimeEnvironment.getApplication()
        val (screen, nav) = serviceGraph(R.xml.home_nav_graph, "+992900001601", R.id.allBannersFragment)
        // The home screen has loaded the subscriber's data the banners come from
        ViewModelProvider(screen.shown as AppCompatActivity)[HomeViewModel::class.java].requestMainData("HomeFragment")
        screen.idle()

        screen.until("the banner") { screen.find("Ringback tone") != null }
        screen.step("click:Ringback tone")
        screen.until("the benefit's page") { nav.currentDestination?.id == R.id.aboutBenefitFragment }
        // Both taps use the view key "button": the first on the benefit's page, the second on the
        // confirmation.
        screen.step("click:button")
        screen.until("the confirmation") { screen.find("button") != null }
        screen.step("click:button")

        // Not bound to the screen, so the services come from a new request rather than from any
        // list the screen holds.
        val services = ServiceViewModel(app)
        services.requestUserServices("ServicesFragment")
        CabinetSession.await("the service on", { services.userServices.value?.services?.map { it.packId } }) { 102 in it }
    }
}
