/*
 * Drives the more tab under Robolectric with a paused main looper, so every step polls with until
 * before it acts. Each flow signs a number in through CabinetSession, opens the more destination
 * and finds a forwarding switch by the title text that shares its row. It then confirms the
 * AlertDialog that ShadowDialog reports as latest. For SMS forwarding, the flow goes on through
 * the PIN destination and the SMS code sheet. The EntryEndpoints maps are used directly: ACCOUNTS
 * gives an account a wallet and a PIN, LAST_SMS supplies the code to type, and CONFIRMED_OTPS
 * counts code checks.
 */
package ru.torronor.torronor.megafon.personal_cab

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import backend.standin.EntryEndpoints
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.pin.pin
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.data.models.more.MoreGroupState
import ru.torronor.torronor.megafon.personal_cab.data.models.more.MoreItemState
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.more.MoreItemEnum
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.more.MoreViewModel

/** The more tab: its call-forwarding switch turns forwarding on after a confirmation, and SMS forwarding is turned on after the PIN and an SMS code. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MoreTabTest {

    /**
     * Flattens the view model's current groups into their items and returns the first
     * ForwardingState whose action is forwarding_calls; a null list reads as empty, so before any
     * response it returns null instead of throwing.
     */
    private fun forwardingCalls(model: MoreViewModel): MoreItemState.ForwardingState? =
        model.moreItemState.value.orEmpty().filterIsInstance<MoreGroupState.GroupState>()
            .flatMap { it.component }.filterIsInstance<MoreItemState.ForwardingState>()
            .firstOrNull { it.action == "forwarding_calls" }

    /** The forwarding switch of the more list's row [title] (the switch stands in its container, beside the title). */
    private fun Screen.forwardingSwitch(title: String) = Screen.views(activity.window.decorView).filterIsInstance<CompoundButton>()
        .firstOrNull { it.id == R.id.forwarding_switch_button && Screen.views(it.parent.parent as View).any { v -> v is TextView && v.text.toString() == title } }

    @Test
    fun theChooseLanguageItemIsFoundByItsValue() {
        // fromValue must map CHOOSE_LANGUAGE's own value back to that same constant.
        assertEquals(MoreItemEnum.CHOOSE_LANGUAGE, MoreItemEnum.fromValue(MoreItemEnum.CHOOSE_LANGUAGE.value))
    }

    @Test
    fun callForwardingIsTurnedOnFromItsSwitchAndTheListShowsIt() {
        val app = RuntimeEnvironment.getApplication() as App
        // home signs the number in and opens the given destination; only the screen is used here,
        // so the navigation controller is dropped.
        val (screen, _) = CabinetSession.home(app, "+992900000101", "more_nav_graph")
        // The list loads asynchronously, so the switch is polled for first; the !! on the next
        // line relies on this wait.
        screen.until("the call forwarding switch") { screen.forwardingSwitch("Call forwarding to Life") != null }
        screen.forwardingSwitch("Call forwarding to Life")!!.performClick()
        // Clicking the switch does not toggle it at once: it opens a confirmation dialog, and only
        // the dialog's positive button goes on with the request.
        screen.until("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // the list read again shows forwarding on
        val model = MoreViewModel(app)
        // A fresh MoreViewModel reads the list from the endpoint rather than from the screen; each
        // poll requests again and idles 300 ms for the response before checking enabled.
        screen.until("the list with forwarding on") {
            model.moreRequestExecute()
            screen.idle(300)
            forwardingCalls(model)?.enabled == true
        }
    }

    @Test
    fun smsForwardingIsTurnedOnAfterThePinAndTheSmsCode() {
        val app = RuntimeEnvironment.getApplication() as App
        val phone = "+992900000102"
        CabinetSession.signIn(app, phone)
        // Gives the signed-in account a wallet and the PIN 1357 before the tab opens; the PIN
        // typed below must match this value.
        EntryEndpoints.ACCOUNTS[phone]!!.apply { hasWallet = true; pinCode = "1357" }
        SharedPrefs.getInstance(app).setForwardTrainingStatus(true) // its introduction was seen
        val (screen, nav) = CabinetSession.home(app, phone, "more_nav_graph")
        // A local function, not a val, so the switch is looked up anew each time in case the row
        // has been rebound.
        fun smsSwitch() = screen.forwardingSwitch("SMS forwarding to Life")

        screen.until("the SMS forwarding switch") { smsSwitch() != null }
        smsSwitch()!!.performClick()
        screen.until("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the confirmation, SMS forwarding leads to the PIN destination, which is checked
        // through the navigation controller rather than through a view.
        screen.until("the PIN screen") { nav.currentDestination?.id == R.id.currentPinFragment2 }
        screen.pin("1357")
        screen.until("the SMS code sheet") { screen.find("otp_edit_text") != null }
        // Types the last SMS code the endpoints recorded for this number, so the test relies on no
        // fixed code.
        screen.step("type:otp_edit_text=${EntryEndpoints.LAST_SMS[phone]}")
        // Success is read from the switch itself becoming checked.
        screen.until("SMS forwarding on") { smsSwitch()?.isChecked == true }
    }

    @Test
    fun theSheetOpenedAgainOnTheMoreTabChecksTheCodeOnce() {
        val app = RuntimeEnvironment.getApplication() as App
        val phone = "+992935550045"
        CabinetSession.signIn(app, phone)
        EntryEndpoints.ACCOUNTS[phone]!!.apply { hasWallet = true; pinCode = "1357" }
        SharedPrefs.getInstance(app).setForwardTrainingStatus(true)
        val (screen, nav) = CabinetSession.home(app, phone, "more_nav_graph")
        fun smsSwitch() = screen.forwardingSwitch("SMS forwarding to Life")

        // the sheet closed without a code, then opened again
        for (time in 1..2) {
            // On the first pass the sheet is closed with its back button before any code is typed;
            // the second pass leaves it open, so the code typed after the loop goes to the sheet
            // opened again.
            screen.until("the SMS forwarding switch") { smsSwitch() != null }
            smsSwitch()!!.performClick()
            screen.until("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            screen.until("the PIN screen") { nav.currentDestination?.id == R.id.currentPinFragment2 }
            screen.pin("1357")
            screen.until("the SMS code sheet") { screen.find("otp_edit_text") != null }
            if (time == 1) screen.find("otp_edit_text")!!.rootView.findViewById<View>(R.id.back_button).performClick()
        }
        // The count is taken just before typing, so the assertion below measures only the checks
        // this one typing causes: exactly one more.
        val confirmed = EntryEndpoints.CONFIRMED_OTPS.size
        screen.step("type:otp_edit_text=${EntryEndpoints.LAST_SMS[phone]}")
        screen.until("SMS forwarding on") { smsSwitch()?.isChecked == true }
        // Idles 2 s after success, so any later check started from the first sheet has time to run
        // and to show up in the count or on screen.
        screen.idle(2000)
        // one check of the code: none more failing on the used request
        assertEquals(confirmed + 1, EntryEndpoints.CONFIRMED_OTPS.size)
        assertNull(screen.find("Request not found"))
    }
}
