/*
 * Walks the start flow for a six-digit home-internet number and types the SMS code step. It then
 * checks three outcomes: the next activity started is MainActivity, the server account is flagged
 * as a home account, and the token kept in EncryptedPrefs is that account's latest token.
 */
package ru.torronor.torronor.megafon.registration

import backend.standin.BackendServer
import backend.standin.EntryEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/** Entry: a home-internet account signs in from the start by its six-digit number and the SMS code, without a wallet. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeInternetSignInTest {

    @Test
    fun aHomeInternetAccountSignsInByItsNumber() {
        BackendServer.start()
        val screen = Screen.start()
        screen.awaitNext()
        listOf("click:Русский", "click:button", "click:Домашний интернет", "type:text_phone=704512", "click:button")
            .forEach { screen.step(it) }
        screen.until("the SMS code screen") { screen.find("otp_edit_text") != null }
        screen.step("type:otp_edit_text={sms}")
        // peekNextStartedActivity leaves the started intent in place, so the same next() can be
        // polled by until and then read again by the assertion.
        fun next() = shadowOf(screen.shown).peekNextStartedActivity()?.component?.className
        screen.until("the app") { next() != null }
        assertEquals(MainActivity::class.java.name, next())
        val account = EntryEndpoints.ACCOUNTS["704512"]!!
        assertTrue(account.homeAccount)
        assertEquals(account.tokens.last(), EncryptedPrefs.getInstance(RuntimeEnvironment.getApplication()).token)
    }
}
