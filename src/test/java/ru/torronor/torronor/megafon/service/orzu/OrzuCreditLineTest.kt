package ru.torronor.torronor.megafon.service.orzu

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import backend.standin.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.service.await
import ru.torronor.torronor.megafon.service.serviceTile
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.orzu_identify.model.OtpOrzuBody
import ru.torronor.torronor.megafon.service.orzu_identify.model.BodyIdentifyOrzu
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.WalletSession
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/** Orzu: applied for and activated, the line's page pays out a tranche into the wallet (its screens: amount, term, way, result), listed there with its operations, and repaid on the wallet's payment screen from the tranche's page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OrzuCreditLineTest {

    private fun lastCode(): String = BackendServer.start().log.let { log ->
        synchronized(log) { log.last { it.startsWith("SMS to ") } }
    }.substringAfterLast(" ")

    /** Signs [phone] in, activates its Orzu line over the repository and starts the app at its services tab. */
    private fun signedInWithTheLine(phone: String): Pair<Screen, NavController> {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, phone)
        val token = EncryptedPrefs.getInstance(app).token!!
        val services = ServiceRepository(app)
        runBlocking {
            services.sendOtpOrzu(token)
            services.sendIdentifyOrzu(token, BodyIdentifyOrzu(lastCode(), "123456789", "Ali", "Valiev", null, 1))
            services.sendOrzuActivatingOtp(token, OtpOrzuBody("123456789", "A1234567", "01.01.1990"))
            assertEquals(1, services.checkOrzuActivatingOtp(token, "123456789", lastCode()).data!!.code)
        }

        // The Orzu tile of the services hub (MainActivity's services tab) opens the line's page; its cash-out is typed there.
        EncryptedPrefs.getInstance(app).lastUsedTime = System.currentTimeMillis()
        return serviceTile(null, null)
    }

    /** The hub's Orzu tile tapped, once the tiles and the [wallet]'s data are there: the line's page. */
    private fun openTheLine(screen: Screen, nav: NavController, wallet: WalletViewModel) {
        val tiles = { screen.find("service_list") as? RecyclerView }
        screen.await("the Orzu tile") { (tiles()?.childCount ?: 0) > 2 && wallet.walletMainData.value != null }
        tiles()!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        screen.await("the line's page") { nav.currentDestination?.id == R.id.limitOrzuFragment && screen.find("button_receive") != null }
    }

    @Test
    fun aCashOutToTheWalletIsATrancheRepaidFromItsPage() {
        val (screen, nav) = signedInWithTheLine("+992501110051")
        val activity = screen.first as FragmentActivity
        // The wallet's data and vendors (the repayment's among them), as the home page asks for them.
        val wallet = ViewModelProvider(activity)[WalletViewModel::class.java].apply { requireWalletMain(); requireRemoteVendors() }
        // The subscriber's main data (its phone, the cash-out's receiver), as MainActivity asks for it.
        ViewModelProvider(activity)[HomeViewModel::class.java].requestMainData("OrzuCreditLineTest")
        openTheLine(screen, nav, wallet)

        // 300 TJS to the wallet on 3 months at 6%: a tranche of 318 TJS.
        screen.step("click:button_receive")
        screen.await("the loan conditions") { nav.currentDestination?.id == R.id.receiveOrzuFragment && screen.find("3 months") != null }
        screen.step("click:3 months")
        screen.step("type:amount=300")
        screen.await("the amount taken") { screen.find("button")?.isEnabled == true }
        screen.step("click:button")
        screen.await("the way to receive it") { nav.currentDestination?.id == R.id.createOrzuFragment && screen.find("payment_way_view_pager")?.isShown == true }
        screen.step("click:button")
        screen.await("the confirmation") { screen.find("credit_term") != null }
        screen.step("click:button")
        screen.await("the result") { nav.currentDestination?.id == R.id.resultPaymentFragment && screen.find("text_title") != null }
        screen.step("click:button")
        openTheLine(screen, nav, wallet)
        val rows = { screen.find("rv_all_tranches") as? RecyclerView }
        screen.await("the tranche's row") { rows()?.childCount == 1 && screen.find("Orzu cash-out") != null && screen.find("106") != null }
        // The tranche's page repays it on the wallet's payment screen, its credit id filled in; the whole remainder closes it.
        screen.step("click:rv_all_tranches[0]")
        screen.await("the tranche's page") { nav.currentDestination?.id == R.id.tranchesOrzuFragment && screen.find("button_to_repay") != null }
        // Its operations: the plan of three monthly payments (106 TJS each).
        screen.await("the tranche's operations") { (screen.find("rv_plan_opers") as? RecyclerView)?.adapter?.itemCount == 3 }
        screen.step("click:button_to_repay")
        screen.await("the repayment") { nav.currentDestination?.id == R.id.paymentFragment && (screen.find("receiver_number") as? TextView)?.text?.startsWith("C") == true }
        screen.step("type:payment_amount=318")
        screen.await("the pay button") { screen.find("button")?.isEnabled == true }
        screen.step("click:button")
        screen.await("the confirmation") { screen.find("vendor_name") != null }
        screen.step("click:button")
        val paid = screen.shown.getString(R.string.success_payment)
        screen.await("the result") { (screen.find("title") as? TextView)?.text?.toString() == paid }
        screen.step("click:button")
        screen.await("the line without tranches") { nav.currentDestination?.id == R.id.limitOrzuFragment && screen.find("linear_no_tranche")?.isShown == true }
    }

    /** Opens the line of [phone] and its page for taking a loan, with the loan conditions shown. */
    private fun theLoansConditions(phone: String): Screen {
        val (screen, nav) = signedInWithTheLine(phone)
        val wallet = ViewModelProvider(screen.first as FragmentActivity)[WalletViewModel::class.java].apply { requireWalletMain() }
        openTheLine(screen, nav, wallet)
        // The line's data (its id, which the button passes on) comes with its limit.
        screen.await("the line's limit") { (screen.find("available_limit") as? TextView)?.text?.isNotEmpty() == true }
        screen.idle()
        screen.step("click:button_receive")
        screen.await("the loan conditions") { nav.currentDestination?.id == R.id.receiveOrzuFragment && screen.find("1 month") != null }
        return screen
    }

    @Test
    fun anAmountOutsideTheTermChosenNextKeepsTheButtonOff() {
        val screen = theLoansConditions("+992501110052")
        // 4000 TJS on 3 months (at most 5000 TJS), then 1 month, which lends at most 3000 TJS.
        screen.step("click:3 months")
        screen.step("type:amount=4000")
        screen.await("the amount taken") { screen.find("button")?.isEnabled == true }
        screen.step("click:1 month")
        screen.idle()
        assertFalse(screen.find("button")!!.isEnabled)
    }

    @Test
    fun aClearedAmountTurnsTheButtonOff() {
        val screen = theLoansConditions("+992501110043")
        screen.step("type:amount=300")
        screen.await("the amount taken") { screen.find("button")?.isEnabled == true }
        // An emptied field leaves no amount for the next screen.
        screen.step("type:amount=")
        assertFalse(screen.find("button")!!.isEnabled)
    }
}
