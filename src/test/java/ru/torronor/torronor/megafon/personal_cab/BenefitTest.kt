package ru.torronor.torronor.megafon.personal_cab

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services.ServiceViewModel
import ru.torronor.torronor.megafon.pin.until

/** Targeted benefits: the banners list the service offered; its page turns it on after the confirmation. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BenefitTest {

    @Test
    fun anOfferedServiceIsTurnedOnFromItsBanner() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900001601")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Life)
        controller.setup()
        val host = NavHostFragment()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.run { graph = navInflater.inflate(R.xml.home_nav_graph).apply { setStartDestination(R.id.allBannersFragment) } }
        // The home screen has loaded the subscriber's data the banners come from
        ViewModelProvider(controller.get())[HomeViewModel::class.java].requestMainData("HomeFragment")
        val screen = Screen(controller).apply { idle() }

        screen.until("the banner") { screen.find("Гудок") != null }
        screen.step("click:Гудок")
        screen.until("the benefit's page") { host.navController.currentDestination?.id == R.id.aboutBenefitFragment }
        screen.step("click:button")
        screen.until("the confirmation") { screen.find("button") != null }
        screen.step("click:button")

        val services = ServiceViewModel(app)
        services.requestUserServices("ServicesFragment")
        CabinetSession.await("the service on", { services.userServices.value?.services?.map { it.packId } }) { 102 in it }
    }
}
