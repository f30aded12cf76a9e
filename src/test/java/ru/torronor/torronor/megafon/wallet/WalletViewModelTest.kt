package ru.torronor.torronor.megafon.wallet

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferByPhoneNumberViewModel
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
        // Only the page is awaited here. The vendors land in the repository on their own, so they
        // get a second wait before getVendorById reads them.
        WalletSession.await("the wallet page") { walletViewModel.walletMainData.value != null }

        // The new wallet's balance, in diram, and its payment ways stored for the payment screens.
        assertEquals(50_000L, walletViewModel.walletMainData.value!!.balance)
        val repository = WalletRepository(app)
        WalletSession.await("the vendors") { kotlinx.coroutines.runBlocking { !repository.vendorsAreEmpty() } }
        val vendor = kotlinx.coroutines.runBlocking { walletViewModel.getVendorById(101) }
        assertEquals("Life mobile", vendor.name)
        assertTrue(walletViewModel.isCurrentWalletLoggedIn)
    }

    @Test
    fun theWalletsPaymentWayIsNamedInTheLanguageChosen() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, "+992501110002")
        SharedPrefs.getInstance(app).currentLanguage = "ru"
        WalletViewModel(app).requireWalletMain()
        // as the payments' confirmation names it: "Кошелёк (500.00 TJS)", not the phone's "Wallet"
        WalletSession.await("the payment ways") { kotlinx.coroutines.runBlocking { WalletRepository(app).getPaymentWays() }.firstOrNull()?.title == "Кошелёк" }
    }

    @Test
    fun aPaymentByPhoneThatWentThroughLeavesTheNextOneANewId() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, "+992501110683")
        WalletViewModel(app).requireRemoteVendors()
        val repository = WalletRepository(app)
        WalletSession.await("the vendors") { kotlinx.coroutines.runBlocking { !repository.vendorsAreEmpty() } }
        val model = TransferByPhoneNumberViewModel(app)
        // Taken from the local store, which is why the vendors are awaited first. The receiver,
        // amount and payment way must all be set before sendPayment.
        model.currentVendor.value = kotlinx.coroutines.runBlocking { repository.getLocalVendorById(101) }
        model.receiverId.value = "501234567"
        model.paymentAmount.value = 20.0
        model.currentPaymentWay.value = PaymentWay(id = 0, isCard = false, paymentType = 0)
        // paymentId is private, so reflection reads it before and after. The test passes only if
        // the finished payment leaves a different value.
        val id = TransferByPhoneNumberViewModel::class.java.getDeclaredField("paymentId").apply { isAccessible = true }
        val first = id.get(model)
        model.sendPayment()
        // FINISHED is the status the view model sets once the payment request completes.
        WalletSession.await("the payment") { model.paymentReqStatus.value == ReqStatus.FINISHED }
        assertNotNull(model.paymentResponse.value)
        assertNotEquals(first, id.get(model))
    }
}
