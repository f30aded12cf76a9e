package ru.torronor.torronor.megafon.personal_cab

import android.widget.CompoundButton
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.await

/** Bonuses from the home screen's counter: a pack bought with them as a gift to a number, the balance and the history following; all packs by category. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BonusesTest {

    @Test
    fun aBonusPackIsGivenAndTheBalanceAndHistoryFollow() {
        val app = RuntimeEnvironment.getApplication()
        // the bonuses' counter on the home screen (after the balance's)
        val (screen, nav) = CabinetSession.home(app, "+992900000103", "counts_list[1]")
        fun balance() = (screen.find("text_bonus_amount") as TextView).text.toString()
        screen.await("the bonuses") { balance() == "120" && screen.find("30 minutes") != null }

        // the first pack's card, "30 minutes"
        screen.step("click:card_view")
        screen.await("the pack's sheet") { screen.find("switch_button") != null }
        assertEquals("30 minutes to all networks for 30 days", (screen.find("text_description") as TextView).text.toString())
        screen.step("click:switch_button")
        screen.step("type:receiver_number=900000999")
        screen.step("click:button_turn_on")
        screen.await("the exchange") { screen.find(app.getString(R.string.exchange_completed_successfully)) != null }
        screen.step("click:button")
        screen.await("the new balance") { nav.currentDestination?.id == R.id.bonusesFragment && balance() == "70" }

        screen.step("click:history_button")
        screen.await("the gift in the history") { screen.find("900000999") != null }
        // the pack lasts 30 days: its row reads until when
        val until = java.time.LocalDate.now().plusDays(30).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        assertNotNull(screen.find(app.getString(R.string.until_keyword) + " " + until))

        // "view all" opens the exchange page: a tab a category, each with its packs
        screen.step("back")
        screen.step("click:view_all_button")
        screen.await("the categories' tabs") { nav.currentDestination?.id == R.id.changeBonusFragment && screen.find("SMS") != null && screen.find("Internet") != null }
        assertEquals(3, (screen.find("view_pager") as ViewPager2).adapter?.itemCount)
    }

    @Test
    fun aNumberTypedAndThenSwitchedOffGivesThePackToOneself() {
        val app = RuntimeEnvironment.getApplication()
        val (screen, _) = CabinetSession.home(app, "+992900000105", "counts_list[1]")
        screen.await("the bonuses") { screen.find("30 minutes") != null }
        screen.step("click:card_view")
        screen.await("the pack's sheet") { screen.find("switch_button") != null }
        screen.step("click:switch_button")
        screen.step("type:receiver_number=900000999")
        // the switch's thumb dragged back: only its checked listener runs
        (screen.find("switch_button") as CompoundButton).isChecked = false
        screen.step("click:button_turn_on")
        screen.await("the exchange") { screen.find(app.getString(R.string.exchange_completed_successfully)) != null }
    }

    @Test
    fun aPackTappedRightAfterTheHistoryLeavesTheHistoryOpen() {
        val app = RuntimeEnvironment.getApplication()
        val (screen, nav) = CabinetSession.home(app, "+992900000104", "counts_list[1]")
        screen.await("the bonuses") { screen.find("30 minutes") != null }
        // two quick taps: the history's button, then a pack's card
        screen.find("history_button")!!.performClick()
        screen.find("card_view")!!.performClick()
        screen.await("the history") { nav.currentDestination?.id == R.id.bonusHistoryFragment && screen.find("history_button") == null }
    }
}
