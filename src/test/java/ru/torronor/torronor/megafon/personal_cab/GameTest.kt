package ru.torronor.torronor.megafon.personal_cab

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.game.GameActivity
import ru.torronor.torronor.megafon.pin.until

/** The coin game, from the home screen's card: the page gets its token, and a purchase it asks for is confirmed in the app and paid from the balance. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GameTest {

    private fun purchase(price: Int, id: String) =
        """{"price":$price,"game_key":1,"transactionId":"$id","data":"coins:$id","title":"Монеты $id","subtitle":"$price сомони","description":"Монеты для игры"}"""

    @Test
    fun thePageGetsItsTokenAndAPurchaseIsPaid() {
        val app = RuntimeEnvironment.getApplication()
        val (screen, _) = CabinetSession.home(app, "+992900001901", "play_game_card")
        screen.until("the game") { screen.activity is GameActivity && screen.find("web_view") != null }
        val web = shadowOf(screen.activity.findViewById<WebView>(R.id.web_view))
        assertEquals("https://game.example/?game_version=2", web.lastLoadedUrl)
        // What the game's page calls through its "app" bridge
        val page = web.getJavascriptInterface("app") as GameActivity.WebAppInterface
        page.getTokenHandler("GetToken")
        screen.until("the token") { web.lastEvaluatedJavascript.orEmpty().startsWith("SendToken(\"game-") }

        page.purchaseAlertHandler(purchase(5, "a1"))
        screen.until("the purchase dialog") { screen.find("Монеты a1") != null }
        screen.step("click:button_buy")
        screen.until("the purchase") { web.lastEvaluatedJavascript == "SendPurchaseData(200, \"coins:a1\")" }

        // More than the balance holds: the page hears the refusal
        page.purchaseAlertHandler(purchase(500, "a2"))
        screen.until("the second dialog") { screen.find("Монеты a2") != null }
        screen.step("click:button_buy")
        screen.until("the refusal") { web.lastEvaluatedJavascript == "SendPurchaseData(499, \"Not enough money on the balance\")" }
    }
}
