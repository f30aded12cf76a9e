/*
 * Drives the app from its first screen, through the language choice and the start button, to the
 * registration form, then taps the one clickable span in the agreement line and reads the web
 * view's last loaded URL. It then goes back, types a nine-digit number, continues to the number's
 * sheet and taps that sheet's one link, waiting until the offer's page is loaded. Both checks read
 * the URL through Robolectric's WebView shadow, so no page is rendered. The single() calls fail
 * the test if either line holds no link or more than one.
 */
package ru.torronor.torronor.megafon.registration

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import backend.standin.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.pin.until

/** Registration: the link in the agreement line opens the user agreement's page, the one in the number's sheet the wallet's offer (WebViewOfferAndUserAgFragment). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AgreementPageTest {

    @Test
    fun theAgreementAndOfferLinksOpenTheirPages() {
        BackendServer.start()
        val screen = Screen.start()
        screen.awaitNext()
        listOf("click:Русский", "click:button").forEach { screen.step(it) }
        screen.until("the registration") { screen.find("text_offer") != null }

        val line = screen.find("text_offer") as TextView
        (line.text as Spanned).getSpans(0, line.text.length, ClickableSpan::class.java).single().onClick(line)
        // The wait ends on any loaded URL, so the assertion below is what tells the agreement's
        // page apart from a wrong one, and its failure shows the URL actually loaded.
        screen.until("the agreement's page") { (screen.find("web_view") as? WebView)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals("https://content.example/static/user_agreement.html", shadowOf(screen.find("web_view") as WebView).lastLoadedUrl)

        // The wallet's offer, from the line in the number's sheet.
        screen.step("back")
        screen.until("the registration") { screen.find("text_phone") != null }
        listOf("type:text_phone=921234567", "click:button").forEach { screen.step(it) }
        screen.until("the number's sheet") { screen.find("offer_txt") != null }
        val offer = screen.find("offer_txt") as TextView
        (offer.text as Spanned).getSpans(0, offer.text.length, ClickableSpan::class.java).single().onClick(offer)
        screen.until("the offer's page") {
            (screen.find("web_view") as? WebView)?.let { shadowOf(it).lastLoadedUrl } == "https://content.example/static/Oferta-001.ru.html"
        }
    }
}
