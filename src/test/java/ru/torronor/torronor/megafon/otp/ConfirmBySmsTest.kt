package ru.torronor.torronor.megafon.otp

import android.os.Bundle
import backend.standin.EntryEndpoints
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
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
        EntryEndpoints.ACCOUNTS[phone]!!.apply { hasWallet = true; pinCode = "1357" }

        val (screen, nav) = moreGraph(R.id.forwardingFragment, Bundle())
        screen.step("click:forwarding_switch_button_sms")
        screen.step("wait:6000")
        screen.step("click:confirm_button")
        screen.until("the PIN screen") { nav.currentDestination?.id == R.id.currentPinFragment2 }
        screen.pin("1357")
        screen.until("the SMS code sheet") { screen.find("otp_edit_text") != null }
        val confirmed = EntryEndpoints.CONFIRMED_OTPS.size
        screen.step("type:otp_edit_text={sms}")
        screen.until("the code confirmed") { EntryEndpoints.CONFIRMED_OTPS.size == confirmed + 1 }
        screen.until("forwarding on and the screen closed") { nav.currentDestination?.id != R.id.forwardingFragment }
    }

    @Test
    fun theSheetOpenedAgainOnTheMoreTabChecksTheCodeOnce() {
        val app = RuntimeEnvironment.getApplication()
        val phone = "+992935550045"
        CabinetSession.signIn(app, phone)
        EntryEndpoints.ACCOUNTS[phone]!!.apply { hasWallet = true; pinCode = "1357" }
        SharedPrefs.getInstance(app).setForwardTrainingStatus(true)
        val (screen, nav) = CabinetSession.home(app, phone, "more_nav_graph")
        fun smsSwitch() = Screen.views(screen.activity.window.decorView).filterIsInstance<CompoundButton>().firstOrNull {
            it.id == R.id.forwarding_switch_button && Screen.views(it.parent.parent as View).any { v -> v is TextView && v.text.toString() == "SMS forwarding to Life" }
        }

        // the sheet closed without a code, then opened again
        for (time in 1..2) {
            screen.until("the SMS forwarding switch") { smsSwitch() != null }
            smsSwitch()!!.performClick()
            screen.until("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            screen.until("the PIN screen") { nav.currentDestination?.id == R.id.currentPinFragment2 }
            screen.pin("1357")
            screen.until("the SMS code sheet") { screen.find("otp_edit_text") != null }
            if (time == 1) screen.find("otp_edit_text")!!.rootView.findViewById<View>(R.id.back_button).performClick()
        }
        val confirmed = EntryEndpoints.CONFIRMED_OTPS.size
        screen.step("type:otp_edit_text=${EntryEndpoints.LAST_SMS[phone]}")
        screen.until("SMS forwarding on") { smsSwitch()?.isChecked == true }
        screen.idle(2000)
        // one check of the code: none more failing on the used request
        assertEquals(confirmed + 1, EntryEndpoints.CONFIRMED_OTPS.size)
        assertNull(screen.find("Request not found"))
    }
}
