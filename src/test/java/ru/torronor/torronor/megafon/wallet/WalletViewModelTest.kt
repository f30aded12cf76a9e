package ru.torronor.torronor.megafon.wallet

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.QRViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/** The wallet's jobs over its view models and the backends' stand-in, one subscriber each. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WalletViewModelTest {

    @Test
    fun walletPageAndVendorCatalogueComeFromTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, "+992501110001")
        val walletViewModel = WalletViewModel(app)

        walletViewModel.requireWalletMain()
        walletViewModel.requireRemoteVendors()
        WalletSession.await("the wallet page") { walletViewModel.walletMainData.value != null }

        // The new wallet's balance, in diram, and its payment ways stored for the payment screens.
        assertEquals(50_000L, walletViewModel.walletMainData.value!!.balance)
        val repository = WalletRepository(app)
        WalletSession.await("the vendors") { kotlinx.coroutines.runBlocking { !repository.vendorsAreEmpty() } }
        val vendor = kotlinx.coroutines.runBlocking { walletViewModel.getVendorById(101) }
        assertEquals("Life mobile", vendor.name)
        assertTrue(walletViewModel.isCurrentWalletLoggedIn)
    }

    // Paying by QR: a scanned code is pre-checked as the merchant's receiver, in either of its forms.
    @Test
    fun scannedCodesArePreCheckedForTheMerchant() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, "+992501110041")
        val qr = QRViewModel(app)

        qr.sendPreCheckAsCurrent("M0000042")
        WalletSession.await("the short code's pre-check") { qr.getPreCheckCurrentResponse().value != null }
        assertEquals(1, qr.getPreCheckCurrentResponse().value!!.result)
        assertEquals(812, qr.getPreCheckCurrentResponse().value!!.vendor)

        qr.sendPreCheckAsHumoQr("https://qr.bank.example/pay?merchant=42")
        WalletSession.await("the bank QR's pre-check") { qr.getPreCheckHumoResponse().value != null }
        assertEquals(1, qr.getPreCheckHumoResponse().value!!.result)
        assertEquals("https://qr.bank.example/pay?merchant=42", qr.getPreCheckHumoResponse().value!!.receiver)
    }
}
