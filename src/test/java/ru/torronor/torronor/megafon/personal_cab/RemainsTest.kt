/*
 * Drives the remains screens opened from the home cards and the more list. Results are checked
 * both on screen and through a fresh RemainsViewModel read by own. Buying and cancelling packs,
 * exchanging minutes and giving megabytes all run through the UI. The two last tests call
 * GiveMegabytesViewModel with no receiver and only wait for its request status to reach FINISHED.
 * Screen flows wait with the service package's await, while own and the view-model tests use
 * CabinetSession.await.
 */
package ru.torronor.torronor.megafon.personal_cab

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import androidx.appcompat.widget.SearchView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.Own
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains.GiveMegabytesViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains.RemainsViewModel
import ru.torronor.torronor.megafon.service.await
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

/** Remains and packs on their screens (the internet card of the home screen): a pack bought and cancelled, minutes exchanged, megabytes given; call rates. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RemainsTest {

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * Asks a fresh RemainsViewModel for the remains and waits for the value; the !! fails the test
     * if the answer has no own section.
     */
    private fun own(): Own {
        val model = RemainsViewModel(app)
        model.requestRemainsRoot(false, "RemainsFragment")
        return CabinetSession.await("the remains", { model.remainsRoot.value }).own!!
    }

    @Test
    fun aPackBoughtOnItsTabIsListedAndCancelled() {
        val (screen, _) = CabinetSession.home(app, "+992900000201", "mb_card")
        screen.await("the accessible packs") { screen.find("Internet 5 GB") != null }
        screen.step("click:Internet 5 GB")
        screen.step("click:button")
        screen.await("the pack turned on") { screen.find("The “Internet 5 GB” pack is on") != null }
        screen.step("click:button")
        // the bought pack's row is the one that can be cancelled
        fun cancel() = Screen.views(screen.activity.window.decorView).firstOrNull { it.id == R.id.anulirovat_card && it.isShown }
        screen.await("the pack among own packs") { cancel() != null }
        // each own pack's row ends with the day it lasts until
        assertEquals(true, (screen.find("period_bold") as TextView).text.startsWith(" • till "))
        cancel()!!.performClick()
        screen.step("click:button")
        screen.await("the cancellation") { screen.find("linear_result") != null }
        assertEquals(true, screen.find(app.getString(R.string.pack_was_deleted)) != null)
        // After the cancellation, own lists exactly one internet entry.
        assertEquals(1, own().internet.size)
    }

    @Test
    fun aSecondPackCancelledAfterTheFirstAsksToConfirmAgain() {
        val (screen, _) = CabinetSession.home(app, "+992900000205", "mb_card")
        // Buys both packs in turn with the same steps, waiting for each pack's own success text.
        for (pack in listOf("Internet 5 GB", "Internet 15 GB")) {
            screen.await(pack) { screen.find(pack) != null }
            screen.step("click:$pack")
            screen.step("click:button")
            screen.await("the pack turned on") { screen.find("The “$pack” pack is on") != null }
            screen.step("click:button")
        }
        fun cancels() = Screen.views(screen.activity.window.decorView).filter { it.id == R.id.anulirovat_card && it.isShown }
        screen.await("both packs among own packs") { cancels().size == 2 }
        // The first row's cancellation is completed and its result closed with card_ok; the last
        // row must then open its confirmation, linear_1, once more.
        cancels()[0].performClick()
        screen.step("click:button")
        screen.await("the cancellation") { screen.find("linear_result") != null }
        screen.step("click:card_ok")
        cancels().last().performClick()
        screen.await("the second pack's confirmation") { screen.find("linear_1") != null }
    }

    @Test
    fun minutesGoToMegabytesAndMegabytesToAnotherNumber() {
        val (screen, nav) = CabinetSession.home(app, "+992900000202", "minutes_card")
        screen.await("the minutes' exchange") { screen.find("exchange_card") != null }
        screen.step("click:exchange_card")
        screen.await("the exchange limits") { screen.find("button")?.isEnabled == true }
        screen.step("click:button")
        screen.step("click:${app.getString(R.string.exchange_keyword)}")
        screen.await("the exchange done") { screen.find(app.getString(R.string.exchange_completed_successfully)) != null }
        // Pops back to remainsFragment, keeping it, so the navigation below starts from it.
        nav.popBackStack(R.id.remainsFragment, false)

        // position 1 opens the remains screen where passover_status is offered.
        nav.navigate(R.id.remainsFragment, Bundle().apply { putInt("position", 1) })
        screen.await("the gift offered") { screen.find("passover_status") != null }
        screen.step("click:passover_status")
        screen.await("the gift screen") { nav.currentDestination?.id == R.id.giveMegabytesFragment }
        screen.step("type:receiver_number=900000999")
        screen.await("the gift limits") { screen.find("button")?.isEnabled == true }
        // the slider draws, as a device draws it at once: its 100 MB step divides the limits' range
        screen.find("volume_slider")!!.run { draw(Canvas(Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888))) }
        screen.step("click:button")
        screen.await("the gift done") { screen.find(app.getString(R.string.traffic_successfully_donated)) != null }

        val own = own()
        // 10 of 300 minutes became 50 MB; the smallest gift, 100 MB, left
        assertEquals(290.0, own.minutes.first().restVolume!!.toDouble(), 0.001)
        // 10240 + 50 − 100 = 10190 MB: the starting internet, plus the exchange, minus the gift.
        assertEquals(10240.0 + 50 - 100, own.internet.first().restVolume!!.toDouble(), 0.001)
    }

    @Test
    fun aCountryFoundShowsItsCallRate() {
        val (screen, _) = CabinetSession.more(app, "+992900000204", "International calls")
        screen.await("the rates") { screen.find("Russia") != null }
        (screen.find("search_view") as SearchView).setQuery("Uzb", false)
        screen.await("the country found") { screen.find("Russia") == null && screen.find("Uzbekistan") != null }
        screen.step("click:Uzbekistan")
        // 1.50 is the rate as the screen shows it for Uzbekistan.
        screen.await("its rate") { screen.find("1.50") != null }
    }

    @Test
    fun aGiftRangeAskedWithNoReceiverEndsItsLoading() {
        // A fresh model has no receiver set, yet its request must still end its loading with
        // FINISHED and not stay in progress.
        val model = GiveMegabytesViewModel(app)
        model.giftDiscount()
        CabinetSession.await("the loading's end", { model.giftDiscountReqStatus.value }) { it == ReqStatus.FINISHED }
    }

    @Test
    fun aGiftSentWithNoReceiverEndsItsLoading() {
        val model = GiveMegabytesViewModel(app)
        // The same holds for sending: with no receiver, the post's status must still reach
        // FINISHED.
        model.postGiftDiscount()
        CabinetSession.await("the loading's end", { model.postGiftDiscountReqStatus.value }) { it == ReqStatus.FINISHED }
    }
}
