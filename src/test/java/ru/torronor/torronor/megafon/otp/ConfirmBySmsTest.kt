/*
 * Signs a subscriber in, gives the account on EntryEndpoints a wallet and the PIN 1357, then
 * drives the forwarding screen through the PIN screen and the SMS-code sheet. Success is read
 * twice: one more OTP recorded as confirmed by EntryEndpoints, and navigation leaving the
 * forwarding screen.
 */
package ru.torronor.torronor.megafon.otp

import android.os.Bundle
import backend.standin.EntryEndpoints
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.pin.moreGraph
import ru.torronor.torronor.megafon.pin.pin
import ru.torronor.torronor.megafon.pin.until

/** SMS forwarding is turned on after the wallet's PIN and an SMS code (OtpHandler's sheet, OtpViewModel). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ConfirmBySmsTest {

    @Test
    fun smsForwardingIsConfirmedByTheSmsCode() {
        val phone = "+992935550044"
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), phone)
        // Set after signIn, on the account record itself; the PIN typed below must match it.
        EntryEndpoints.ACCOUNTS[phone]!!.apply { hasWallet = true; pinCode = "1357" }

        val (screen, nav) = moreGraph(R.id.forwardingFragment, Bundle())
        screen.step("click:forwarding_switch_button_sms")
        screen.step("wait:6000")
        screen.step("click:confirm_button")
        screen.until("the PIN screen") { nav.currentDestination?.id == R.id.currentPinFragment2 }
        screen.pin("1357")
        screen.until("the SMS code sheet") { screen.find("otp_edit_text") != null }
        // Counted before typing, so the check needs exactly one new confirmation whatever earlier
        // tests left in the list.
        val confirmed = EntryEndpoints.CONFIRMED_OTPS.size
        screen.step("type:otp_edit_text={sms}")
        screen.until("the code confirmed") { EntryEndpoints.CONFIRMED_OTPS.size == confirmed + 1 }
        screen.until("forwarding on and the screen closed") { nav.currentDestination?.id != R.id.forwardingFragment }
    }
}
