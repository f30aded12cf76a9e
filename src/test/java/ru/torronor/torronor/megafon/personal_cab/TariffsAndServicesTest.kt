/*
 * Each test opens the tariffs or services screen from a home button through CabinetSession.home
 * and acts on it through the UI. Where a server change follows, the test checks it with a fresh
 * ServiceViewModel or TariffsNewViewModel, whose request is awaited through CabinetSession.await.
 * The test of accessible plans instead drives the activity's HomeViewModel directly.
 */
package ru.torronor.torronor.megafon.personal_cab

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.service.await
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.main.main_app.NavigateToOnStart
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services.ServiceViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff.TariffsNewViewModel

/** Tariffs and services on their screens (from the home screen's buttons): a tariff chosen from the list is changed from its page (on trust where the balance falls short), the accessible ones open when asked for, the constructor's card builds a tariff, an own service is turned off and a service switched on in its category's list. */
@RunWith(RobolectricTestRunner::class)
class TariffsAndServicesTest {

    @Test
    fun anOwnServiceIsTurnedOffFromItsSwitch() {
        val app = RuntimeEnvironment.getApplication() as App
        val (screen, nav) = CabinetSession.home(app, "+992900000104", "service_button")
        screen.await("the own service") { screen.find("switch_button") != null }
        screen.step("click:switch_button")
        // The confirmation is clicked by the app's own turn_off string.
        screen.step("click:${app.getString(R.string.turn_off)}")
        screen.await("the result") { nav.currentDestination?.id == R.id.serviceRequestResultFragment }
        // A new ServiceViewModel reads the own services from the server, so the check does not
        // depend on what the screen shows; the await passes only when the returned list is empty.
        val services = ServiceViewModel(app)
        services.requestUserServices("ServicesFragment")
        CabinetSession.await("no own services", { services.userServices.value?.services }) { it.isEmpty() }
    }

    @Test
    fun aServiceOfACategoryIsSwitchedOnInItsList() {
        val app = RuntimeEnvironment.getApplication() as App
        val (screen, nav) = CabinetSession.home(app, "+992900000105", "service_button")
        screen.step("click:${app.getString(R.string.accessible_keyword)}")
        screen.await("the categories") { screen.find("Internet") != null }
        screen.step("click:Internet")
        screen.await("the category's services") { screen.find("Night internet") != null }
        // a service without details is switched on in its row
        screen.find("Night internet")!!.findViewById<View>(R.id.switch_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.await("the result") { nav.currentDestination?.id == R.id.serviceRequestResultFragment }
        val services = ServiceViewModel(app)
        services.requestUserServices("ServicesFragment")
        // The switched-on service is checked by packId 104 in the list the new view model fetches.
        CabinetSession.await("the service on", { services.userServices.value?.services?.map { it.packId } }) { 104 in it }
    }

    @Test
    fun aTariffBeyondTheBalanceIsTakenOnTrustFromItsPage() {
        val app = RuntimeEnvironment.getApplication() as App
        val (screen, nav) = CabinetSession.home(app, "+992900000106", "tariff_button")
        screen.step("click:${app.getString(R.string.accessible_keyword)}")
        // the dearest last, below the constructor's card
        screen.await("the tariffs") {
            // Each poll that does not yet find Life L scrolls every tariff_list to its last item
            // and yields false, so polling goes on; with no adapter the position is 1 - 1 = 0.
            screen.find("Life L") != null || false.also {
                Screen.views(screen.activity.window.decorView).filterIsInstance<RecyclerView>().filter { it.id == R.id.tariff_list }
                    .forEach { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
            }
        }
        screen.step("click:Life L")
        screen.await("the tariff's page") { nav.currentDestination?.id == R.id.aboutTariffFragment }
        screen.step("click:button")
        // the confirmation sheet's own button: 150 somoni against a balance of 100
        screen.step("click:button")
        // With the balance short, the trust payment offer appears; its switcher is turned on and
        // the button is clicked again to take the tariff on trust.
        screen.await("the trust payment offer") { screen.find("switcher") != null }
        screen.step("click:switcher")
        screen.step("click:button")
        screen.await("the change") { screen.find("Tariff Life L is on") != null }
        val tariffs = TariffsNewViewModel(app)
        tariffs.requireTariffs()
        // The current tariff is read back from the server through a fresh TariffsNewViewModel; its
        // rateplane name must be Life L.
        assertEquals("Life L", CabinetSession.await("the tariffs", { tariffs.tariffsResult.value }).rateplane?.name)
    }

    @Test
    fun theAccessibleTariffsOpenWhenAskedFor() {
        val (screen, nav) = CabinetSession.home(RuntimeEnvironment.getApplication(), "+992900000107", "tariff_button")
        // Going back first leaves the tariffs screen that the home button opened, so the wait
        // below can only pass once the request made through HomeViewModel navigates there again.
        screen.step("back")
        // as the mega challenge's task of accessible plans asks for them
        ViewModelProvider(screen.activity as FragmentActivity)[HomeViewModel::class.java].apply {
            pagerPosition = 1
            navigateToOnStart.value = NavigateToOnStart.ACCESSIBLE_PLANS
        }
        screen.await("the tariffs") { nav.currentDestination?.id == R.id.tariffsParentFragment }
        screen.step("wait:500")
        assertEquals(1, (screen.find("view_pager") as ViewPager2).currentItem)
    }

    @Test
    fun theConstructorsCardBuildsATariffPricedByItsChoice() {
        val app = RuntimeEnvironment.getApplication() as App
        val (screen, nav) = CabinetSession.home(app, "+992900000103", "tariff_button")
        screen.step("click:${app.getString(R.string.accessible_keyword)}")
        screen.await("the constructor's card") { screen.find("Build your tariff") != null }
        screen.step("click:Build your tariff")
        screen.await("the constructor") { nav.currentDestination?.id == R.id.constructor2Fragment }
        // 42.50 is the price before any choice is made.
        screen.await("the default price") { screen.find("42.50") != null }
        // 600 minutes instead of 300: 10 + 30 + 5 GB at 3 + 50 SMS
        screen.step("click:rv_minutes[2]")
        // Only the minutes change, so the rise from 42.50 to 57.50, which is 15.00, comes from
        // that choice.
        screen.await("the new price") { screen.find("57.50") != null }
        screen.step("click:button")
        // the confirmation sheet's own button
        screen.step("click:button")
        screen.await("the order") { screen.find("The “Constructor” tariff is on") != null }
    }
}
