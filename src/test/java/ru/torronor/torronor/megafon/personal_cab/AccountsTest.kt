package ru.torronor.torronor.megafon.personal_cab

import backend.standin.EntryEndpoints
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.service.await
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.WalletSession

/** Accounts on the device (from the home's accounts sheet a second number added by its SMS code, a switch back, and signing out by a swipe hands over) and the devices signed in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccountsTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    /** The home data's accounts once the current one is [phone]: each as "phone current". */
    private fun HomeViewModel.accounts(phone: String): List<String> {
        requestMainData("AccountsBottomSheetFragment")
        return CabinetSession.await("the accounts of $phone", { mainData.value?.accounts?.map { "${it.phone} ${it.current}" } }) {
            "$phone true" in it
        }
    }

    @Test
    fun anAccountAddedFromTheHomeSheetIsSwitchedBackToAndSigningOutHandsOver() {
        CabinetSession.signIn(app, "+992900000501")
        EncryptedPrefs.getInstance(app).deviceId = "device-+992900000501"
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        fun phone() = (screen.find("account_phone") as? TextView)?.text?.toString().orEmpty()
        fun tap(key: String) {
            screen.await(key) { screen.find(key) != null }
            screen.step("click:$key")
        }
        screen.await("the home's account") { phone().isNotEmpty() }
        val first = phone()
        // the number as the app masks it
        assertEquals("90 000 05 01", first)

        screen.addAccount("900000502")
        screen.await("the second account on home") { phone().isNotEmpty() && phone() != first }

        // the sheet lists the current account first, the other after it
        tap("account_phone_container")
        screen.await("both accounts") { (screen.find("accounts_recyclerview") as? RecyclerView)?.childCount == 2 }
        tap("accounts_recyclerview[1]")
        screen.await("the first account back on home") { phone() == first }

        // signing out the current account (its row swiped left, then confirmed) hands over to the other
        tap("account_phone_container")
        screen.await("both accounts") { (screen.find("accounts_recyclerview") as? RecyclerView)?.childCount == 2 }
        screen.step("swipe:accounts_recyclerview[0]")
        screen.await("the confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.await("the second account on home") { phone().isNotEmpty() && phone() != first }
        assertEquals(listOf("900000502 true"), HomeViewModel(app).accounts("900000502"))
    }

    /** From the home's accounts sheet, [number] added by its SMS code. */
    private fun Screen.addAccount(number: String) {
        for (key in listOf("account_phone_container", "add_account_button")) { await(key) { find(key) != null }; step("click:$key") }
        await("the number field") { find("text_phone") != null }
        step("type:text_phone=$number")
        step("click:button")
        await("the code field") { find("otp_edit_text") != null }
        step("type:otp_edit_text=${EntryEndpoints.LAST_SMS["+992$number"]}")
    }

    @Test
    fun anAddedAccountsWalletTabOffersItsWalletNotTheFirstOnesPin() {
        WalletSession.signIn(app, "+992900000504")
        EncryptedPrefs.getInstance(app).deviceId = "device-+992900000504"
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.step("click:wallet_nav_graph")
        screen.await("the first account's wallet") { screen.find("full_name") != null }
        screen.step("click:home_nav_graph")
        screen.addAccount("900000505")
        screen.await("the second account on home") { (screen.find("account_phone") as? TextView)?.text?.toString() == "90 000 05 05" }
        screen.step("click:wallet_nav_graph")
        screen.await("the offer of a wallet") { screen.find("accept_button") != null }
    }

    @Test
    fun anotherDeviceIsListedAndSignedOutFromItsSheet() {
        CabinetSession.signIn(app, "+992900000503")
        val (screen, _) = CabinetSession.more(app, "+992900000503", "Devices")
        // the first session is the other device; this one is the second
        screen.await("the other device") { screen.find("Device 1") != null }
        screen.step("click:Device 1")
        screen.step("click:button")
        screen.step("click:${app.getString(R.string.finish_seans)}")
        screen.await("the device gone") { screen.find(app.getString(R.string.no_active_sessions)) != null }
        assertEquals(1, EntryEndpoints.ACCOUNTS["+992900000503"]!!.tokens.size)
    }
}
