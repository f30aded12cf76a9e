/*
 * Opens the cashback navigation graph under Robolectric with a paused main looper and checks its
 * screens, one per test. It acts through Screen.step by resource name or visible text and waits
 * with Screen.until. cashbackGraph is the shared start: it opens the graph for a fixed phone and
 * waits until the offers show either the partner's name or an offer's title. The last test instead
 * opens the main graph on its services tab, so the QR payment can reach the wallet, and checks
 * that the scanner activity is started for a result.
 */
package ru.torronor.torronor.megafon.service

import android.Manifest
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.common.custom_map.gms.GoogleMapComponentFragment
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.wallet.WalletSession
import ru.torronor.torronor.megafon.wallet.presentation.ui.activities.QrActivity

/** Cashback's screens: an offer's terms and the partners' map (on the map component), the offers by category and by search, the history, the FAQ, paying by QR. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CashbackMapsTest {

    private fun cashbackGraph(): Pair<Screen, NavController> {
        val (screen, nav) = serviceGraph(R.xml.cashback_nav_graph, "+992900000811")
        screen.until("the offers") { screen.find("Coffee Point") != null || screen.find("10% back on coffee") != null }
        return screen to nav
    }

    @Test
    fun anOfferTappedShowsItsTermsAndPlace() {
        val (screen, nav) = cashbackGraph()
        screen.step("click:10% back on coffee")
        // The terms are a bottom-sheet destination, so the wait checks the nav controller's
        // destination rather than a view.
        screen.until("the offer's terms") { nav.currentDestination?.id == R.id.cashback_details_bottom_sheet_fragment }
        assertEquals("Coffee Point", (screen.find("menchart_name") as TextView).text.toString())
        // the sheet shows its content over Pay by QR, not the bar alone
        assertTrue(screen.find("menchart_name")!!.getGlobalVisibleRect(android.graphics.Rect()))
        assertEquals("Ayni St 3, Dushanbe", (screen.find("address_location") as TextView).text.toString())
        assertTrue(screen.find("payment_by_qr_container") != null)
    }

    @Test
    fun thePartnersMapHoldsTheMapComponent() {
        val (screen, nav) = cashbackGraph()
        screen.step("click:map_button")
        screen.until("the map") { nav.currentDestination?.id == R.id.cashbackMapFragment }
        // The map sits one level below a destination: the activity's nav host, then the shown
        // destination, then that destination's child fragment in map_fragment.
        val map: Fragment = (screen.shown as AppCompatActivity).supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.map_fragment)!!
        assertTrue(map is GoogleMapComponentFragment)
    }

    @Test
    fun aSearchKeepsTheOffersItMatches() {
        val (screen, nav) = cashbackGraph()
        screen.step("click:search_view")
        screen.until("the search") { nav.currentDestination?.id == R.id.cashbackListFragment }
        val list = screen.find("cashback_list") as RecyclerView
        // Three offers are expected before the query; childCount counts only laid-out rows.
        screen.until("the offers") { list.childCount == 3 }
        (screen.find("search_view") as SearchView).setQuery("medicine", false)
        screen.until("the match") { list.childCount == 1 }
        assertTrue(screen.find("3% back on medicines") != null)
    }

    @Test
    fun aCategoryChosenAmongAllListsItsOffers() {
        val (screen, nav) = cashbackGraph()
        screen.step("click:all_categories")
        screen.until("the categories") { nav.currentDestination?.id == R.id.cashbackCategoriesFragment && screen.find("Health") != null }
        screen.step("click:Health")
        screen.until("the category's offer") { nav.currentDestination?.id == R.id.cashbackListFragment && screen.find("3% back on medicines") != null }
        // The category's list must hold exactly the one row.
        assertEquals(1, (screen.find("cashback_list") as RecyclerView).childCount)
    }

    @Test
    fun theHistoryListsTheCashbackReceived() {
        val (screen, nav) = cashbackGraph()
        screen.step("click:history_button")
        // Passes only once both the history destination and its entry are shown.
        screen.until("the history") { nav.currentDestination?.id == R.id.cashbackHistoryFragment && screen.find("5% cashback") != null }
    }

    @Test
    fun theFaqAnswersItsQuestion() {
        val (screen, _) = cashbackGraph()
        screen.step("click:card_expired_bonus")
        screen.until("the questions") { screen.find("When is cashback credited?") != null }
        screen.step("click:When is cashback credited?")
        screen.until("the answer") { screen.find("Within a day after you pay by QR at a partner.") != null }
        // the question heads its page in the toolbar, beside Back
        assertTrue((screen.find("toolbar") as android.view.ViewGroup).findViewById<TextView>(R.id.question)?.text == "When is cashback credited?")
    }

    @Test
    fun anOffersPayByQrOpensTheWalletsScanner() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, "+992900000812")
        // The camera permission is granted before the flow, since the scanner needs it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The main screen's graph, opened on its services tab (the wallet is its sibling).
        val (screen, nav) = serviceGraph(R.xml.main_nav_graph, null, R.id.service_nav_graph)
        // the home tab's data, which the app loads at its start (the wallet's entry reads it)
        ViewModelProvider(screen.shown as AppCompatActivity)[HomeViewModel::class.java].requestMainData("CashbackMapsTest")
        screen.until("the services") { screen.find("all_cashback") != null }
        screen.step("click:all_cashback")
        screen.until("the offers") { screen.find("10% back on coffee") != null }
        screen.step("click:10% back on coffee")
        screen.until("the offer's terms") { nav.currentDestination?.id == R.id.cashback_details_bottom_sheet_fragment }
        screen.step("click:payment_by_qr_container")
        // peek leaves the intent queued; the activity must be QrActivity, started for a result.
        screen.until("the scanner") {
            shadowOf(screen.shown).peekNextStartedActivityForResult()?.intent?.component?.className == QrActivity::class.java.name
        }
    }
}
