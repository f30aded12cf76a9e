package ru.torronor.torronor.megafon.wallet

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import backend.standin.EntryEndpoints
import backend.standin.WalletEndpoints
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.wallet.common.view.MoneyTextField
import ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.outgoing_transfer.OutgoingTransferFragment
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/** A transfer out of the country to a card abroad: converted at the pre-check's rate, charged after the SMS code. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WalletTransferTest {

    @Test
    fun aTransferOutOfTheCountryIsChargedAfterItsSmsCode() {
        val phone = "+992501110021"
        WalletEndpoints.IDENTIFIED.add(phone)
        val screen = WalletSession.openWallet(RuntimeEnvironment.getApplication(), phone)
        // Looks up the navigation host's current fragment on every call, so it follows the form as
        // navigation replaces fragments.
        fun view() = WalletSession.shown(screen.activity)!!.requireView()
        // Waits until screen.find returns a view for the key before clicking, because menu entries
        // appear only after the looper has run the screen's loads.
        fun click(key: String) {
            WalletSession.await(key) { screen.find(key) != null }
            screen.find(key)!!.performClick()
        }
        click("transfers")
        click("Abroad")
        // The country's vendors are listed on a screen of their own.
        click("Card abroad")
        WalletSession.await("the outgoing transfer") { WalletSession.shown(screen.activity) is OutgoingTransferFragment }
        view().findViewById<TextView>(R.id.card_number).text = "4111111111111111"
        // The amount comes before the card's pre-check answers.
        view().findViewById<MoneyTextField>(R.id.amount1_container).editText.apply { requestFocus(); setText("1000") }
        WalletSession.await("the transfer button") { view().findViewById<View>(R.id.button).isEnabled }
        view().findViewById<View>(R.id.button).performClick()
        WalletSession.await("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button).performClick()
        WalletSession.await("the code's sheet") { screen.find("otp_edit_text")?.isShown == true }
        screen.step("type:otp_edit_text=" + EntryEndpoints.LAST_SMS[phone])
        // 1000 roubles at 0.118 are 118.00 somoni; the wallet's 0 % is below the 5.00 minimum.
        val wallet = ViewModelProvider(screen.activity as FragmentActivity)[WalletViewModel::class.java]
        // 50,000 diram is the new wallet's starting balance. 118.00 plus the 5.00 minimum is
        // 123.00 somoni, or 12,300 diram, leaving 37,700. The timeout is raised from the default
        // 15 s to 20 s.
        WalletSession.await("the balance", 20_000) { wallet.walletMainData.value?.balance == 50_000L - 12_300 }
    }
}
