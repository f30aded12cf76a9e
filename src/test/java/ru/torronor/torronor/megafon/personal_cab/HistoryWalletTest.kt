/*
 * Tests the operations history opened by CabinetSession.home("history_nav_graph") for wallet
 * accounts signed in by WalletSession. Each test first makes data through WalletRepository in
 * runBlocking, either a payment to 501234567 with vendor 101 or a transfer from the balance, so
 * the history has a row. Clearing walletLoggedIn, and in one test pinCode, in EncryptedPrefs
 * brings up the wallet keypad, whose "one" key the tests look for. favoriteNameDialog holds the
 * payment-then-favourite path that two tests share. Each test uses its own phone number.
 */
package ru.torronor.torronor.megafon.personal_cab

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import backend.standin.EntryEndpoints
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryCategory
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history.HistoryParentFragmentDirections
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.pin.pin
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.WalletSession
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

/** Operations history from its tab: the wallet's page asks for the wallet's PIN, then lists a payment from the wallet; the SIM page asks for no PIN. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HistoryWalletTest {

    @Test
    fun theWalletTabListsAPaymentAfterThePin() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, "+992501110101")
        // This fails with !! if WalletSession.signIn stored no token.
        val token = EncryptedPrefs.getInstance(app).token!!
        // Pays 1500 from the wallet. The history later shows this payment as the "Life mobile"
        // row.
        runBlocking { WalletRepository(app).sendPayment(token, SendPaymentBody(receiver = "501234567", vendor = 101, amount = 1500)) }
        // the app started again: its wallet session closed
        EncryptedPrefs.getInstance(app).walletLoggedIn = false

        val screen = CabinetSession.home("history_nav_graph").first
        // The keypad's "one" key shows that the PIN is asked. The next line checks that the
        // payment stays hidden until it is entered.
        screen.until("the wallet's PIN") { screen.find("one") != null }
        assertNull(screen.find("Life mobile"))
        screen.pin("1234")
        screen.until("the payment") { screen.find("Life mobile") != null }
        // the row's time reads hours and minutes (the history sends "HH:mm:ss")
        assertTrue((screen.find("time") as TextView).text.matches(Regex("\\d\\d:\\d\\d")))
        // the SIM page's history shows without a keypad of its own
        screen.step("click:SIM")
        // Index 1 of the pager is the SIM page, reached after the click on "SIM".
        screen.until("the SIM page") { (screen.find("view_pager") as ViewPager2).currentItem == 1 }
        // Waiting a full second gives the SIM page time to show a keypad if it had one. Without
        // it, the null check could pass before anything was drawn.
        screen.step("wait:1000")
        assertNull(screen.find("one"))
    }

    @Test
    fun aTopUpFromTheBalanceOpensItsDetails() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, "+992501110105")
        // money come in: it has no way of payment
        runBlocking { WalletRepository(app).transferBalanceToWallet(EncryptedPrefs.getInstance(app).token!!, 500) }
        val (screen, nav) = CabinetSession.home("history_nav_graph")
        screen.until("the top-up") { screen.find("From the balance") != null }
        screen.step("click:From the balance")
        // info_payment in the opened row leads to infoPaymentFragment, which the await checks by
        // destination id.
        screen.step("click:info_payment")
        screen.until("its details") { nav.currentDestination?.id == R.id.infoPaymentFragment }
        // the same from its category's page (a category with no id takes its items by name)
        screen.step("back")
        // The days come from the activity-scoped HistoryViewModel, so the category page gets the
        // same data the wallet tab loaded. value!! needs that load to have finished.
        val days = ViewModelProvider(screen.first as FragmentActivity)[HistoryViewModel::class.java].historyDaysWallet.value!!.historyDays
        // The null id sends the category page down its by-name path, "Top-up", which the overview
        // sentence above describes.
        nav.navigate(HistoryParentFragmentDirections.actionHistoryFragmentToHistoryByCategoryFragment(HistoryCategory(null, "Top-up", 5.0), days.toTypedArray(), 0))
        screen.until("the category's page") { screen.find("included_toolbar") != null && screen.find("From the balance") != null }
        screen.step("click:From the balance")
        screen.step("click:info_payment")
        screen.until("its details from the category") { nav.currentDestination?.id == R.id.infoPaymentFragment }
    }

    /** Pays [amount] dirams from [phone]'s wallet to 501234567 and opens that payment's favourite dialog in the history. */
    private fun favoriteNameDialog(phone: String, amount: Int): Pair<Screen, String> {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, phone)
        val token = EncryptedPrefs.getInstance(app).token!!
        runBlocking { WalletRepository(app).sendPayment(token, SendPaymentBody(receiver = "501234567", vendor = 101, amount = amount)) }
        val screen = CabinetSession.home("history_nav_graph").first
        screen.step("click:Life mobile")
        screen.step("click:favorite")
        // The token is returned too, so callers can read the wallet's favourites back from the
        // server.
        return screen to token
    }

    @Test
    fun aPaymentSavedAsAFavoriteKeepsItsAmount() {
        val app = RuntimeEnvironment.getApplication()
        // 4.35 * 100 is 434.99999999999994 in a double
        val (screen, token) = favoriteNameDialog("+992501110102", 435)
        screen.step("type:input_name=My phone")
        screen.step("click:add_button")
        // Each call asks the server again. If getWalletMain returns no data, the result is an
        // empty list.
        fun favorites() = runBlocking { WalletRepository(app).getWalletMain(token).data?.favoritePayments.orEmpty() }
        screen.until("the favorite") { favorites().isNotEmpty() }
        // The amount must come back as exactly 435. A conversion that cut 434.99999999999994 down
        // would store 434.
        assertEquals(435, favorites().single().amount)
    }

    @Test
    fun aNameOfOnlySpacesCannotBeAdded() {
        val screen = favoriteNameDialog("+992501110104", 1500).first
        screen.until("the name's dialog") { screen.find("input_name") != null }
        // set directly: the type step trims its text
        (screen.find("input_name") as EditText).setText("   ")
        // A name of only spaces must leave the add button disabled.
        assertFalse(screen.find("add_button")!!.isEnabled)
    }

    @Test
    fun aNewPinConfirmedAfterAMismatchIsKept() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, "+992501110103")
        // the wallet has no PIN yet
        val account = EntryEndpoints.ACCOUNTS["+992501110103"]!!.apply { pinCode = null }
        EncryptedPrefs.getInstance(app).apply { pinCode = null; walletLoggedIn = false }
        val screen = CabinetSession.home("history_nav_graph").first
        screen.until("the keypad") { screen.find("one") != null }
        // The first entry offers 1234, and 5678 fails to match it. The third entry, 1234, is the
        // confirmation the test expects on both the server and the phone.
        screen.pin("1234")
        screen.pin("5678")
        screen.pin("1234")
        screen.until("the PIN set") { account.pinCode == "1234" }
        screen.until("the PIN kept on the phone") { EncryptedPrefs.getInstance(app).pinCode == "1234" }
    }
}
