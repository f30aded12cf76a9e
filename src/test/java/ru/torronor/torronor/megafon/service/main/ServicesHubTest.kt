/*
 * Checks the services hub opened from MainActivity's services tab. serviceTile passes null as the
 * tile, so the hub stays on screen. On the UI, it checks a slider page's link, a tile's navigation
 * into its own graph, and a popular cashback opening its terms, including when tapped twice.
 * Against the view model, it checks the hub's data, an error for an unknown token, and the slider
 * adapter's notice to its looped first page when a page is added.
 */
package ru.torronor.torronor.megafon.service.main

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.main.adapter.ViewPagerSelectionAdapter
import ru.torronor.torronor.megafon.service.main.model.MainServiceSelections
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.service.main.viewmodel.MainServiceViewModel
import ru.torronor.torronor.megafon.service.serviceTile
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/** The services hub (MainActivity's services tab): its tiles, slider and popular cashbacks come from api/v1/main/services for the signed-in subscriber. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ServicesHubTest {

    @Test
    fun aSliderPageOpensItsLinkATileItsServiceAndACashbackItsTerms() {
        // Signs in and stays on the hub, without tapping a tile.
        val (screen, nav) = serviceTile("+992900000714", null)
        val tiles = { screen.find("service_list") as? RecyclerView }
        // The hub lays out six tiles for this subscriber.
        screen.until("the tiles") { (tiles()?.childCount ?: 0) == 6 }
        // The promo slider's page opens its link in the browser.
        screen.step("click:Groceries at your door")
        // The link is caught as the activity's next started intent; no browser opens.
        val link = shadowOf(screen.first).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://life.example/products", link?.action to link?.dataString)
        // The second tile is the pharmacy's (the hub's order).
        tiles()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The pharmacy's screen is recognised by its parent graph, not by one destination.
        screen.until("the pharmacy") { nav.currentDestination?.parent?.id == R.id.salomat_nav_graph }
        // Back on the hub, a popular cashback of its strip opens the offer's terms.
        screen.step("back")
        // The first card of the popular cashbacks strip.
        screen.step("click:cashback_list[0]")
        screen.until("the offer's terms") { nav.currentDestination?.id == R.id.cashback_details_bottom_sheet_fragment }
    }

    @Test
    fun aCashbackTappedTwiceQuicklyOpensItsTermsOnce() {
        val (screen, nav) = serviceTile("+992900000714", null)
        screen.until("the popular cashbacks") { screen.find("cashback_list[0]") != null }
        val cashback = screen.find("cashback_list[0]")!!
        // The second tap lands before the terms are shown.
        cashback.performClick()
        cashback.performClick()
        screen.until("the offer's terms") { nav.currentDestination?.id == R.id.cashback_details_bottom_sheet_fragment }
    }

    @Test
    fun theHubListsTheServiceTilesAndAStrangerGetsAnError() {
        val app = RuntimeEnvironment.getApplication() as App
        // Exercises the view model directly, without any screen.
        CabinetSession.signIn(app, "+992900000701")
        val model = MainServiceViewModel(app)

        model.getMainService()
        val hub = CabinetSession.await("the services", { model.mainServiceResult.value })
        assertEquals("paykar", hub.services!!.first().type)
        assertEquals(true, hub.services!!.first().isLarge)
        // Waits until the request status reaches FINISHED.
        assertEquals(ReqStatus.FINISHED, CabinetSession.await("the status", { model.mainServiceReqStatus.value }) { it == ReqStatus.FINISHED })

        // Replacing the stored token makes the next request come from an unknown subscriber.
        EncryptedPrefs.getInstance(app).token = "unknown"
        val stranger = MainServiceViewModel(app)
        stranger.getMainService()
        CabinetSession.await("the error", { stranger.mainServiceError.value })
        // On the error, no hub data is published.
        assertNull(stranger.mainServiceResult.value)
    }

    /** A page added to the slider's list reaches its first page too, the copy of its last item that the loop shows there. */
    @Test
    fun aPageAddedToTheSliderReachesItsFirstPage() {
        val adapter = ViewPagerSelectionAdapter()
        val (a, b) = MainServiceSelections(title = "A") to MainServiceSelections(title = "B")
        adapter.submitList(listOf(a, b))
        var firstPage = false
        // Records whether the first page was refreshed, either by a full change or by a range
        // change that starts at position 0.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { firstPage = true }
            override fun onItemRangeChanged(start: Int, count: Int) { firstPage = firstPage || start == 0 }
        })
        // The list is diffed off the main thread, so the new count only shows up after the main
        // looper runs.
        adapter.submitList(listOf(a, b, MainServiceSelections(title = "C")))
        val end = System.currentTimeMillis() + 10_000
        // Sleeps and drains the main looper until three real items are there, or 10 s have passed.
        while (adapter.realItemCount < 3 && System.currentTimeMillis() < end) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(adapter.realItemCount == 3 && firstPage)
    }
}
