package ru.torronor.torronor.megafon.personal_cab

import android.os.Bundle
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.pin.navGraph
import ru.torronor.torronor.megafon.service.await

/** Bonuses on their screens: a pack bought with them as a gift to a number, the balance and the history following. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BonusesTest {

    @Test
    fun aBonusPackIsGivenAndTheBalanceAndHistoryFollow() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900000103")
        val (screen, nav) = navGraph(R.xml.home_nav_graph, R.id.bonusesFragment, Bundle())
        fun balance() = (screen.find("text_bonus_amount") as TextView).text.toString()
        screen.await("the bonuses") { balance() == "120" && screen.find("30 минут") != null }

        // the first pack's card, "30 минут"
        screen.step("click:card_view")
        screen.await("the pack's sheet") { screen.find("switch_button") != null }
        screen.step("click:switch_button")
        screen.step("type:receiver_number=900000999")
        screen.step("click:button_turn_on")
        screen.await("the exchange") { screen.find(app.getString(R.string.exchange_completed_successfully)) != null }
        screen.step("click:button")
        screen.await("the new balance") { nav.currentDestination?.id == R.id.bonusesFragment && balance() == "70" }

        screen.step("click:history_button")
        screen.await("the gift in the history") { screen.find("900000999") != null }
    }
}
