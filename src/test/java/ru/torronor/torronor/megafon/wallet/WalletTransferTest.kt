package ru.torronor.torronor.megafon.wallet

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.common.viewModels.MainTransferViewModel
import ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.outgoing_transfer.OutgoingTransferViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.ConfirmPaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/** An outgoing transfer to a card abroad: the rate and commission of the pre-check make the payment. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WalletTransferTest {

    @Test
    fun aTransferFromTheWalletIsConvertedAndCharged() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, "+992501110021")
        val wallet = WalletViewModel(app)
        wallet.requireWalletMain()
        // The wallet page's balances are stored as payment ways, after the page itself is posted.
        val repository = WalletRepository(app)
        WalletSession.await("the payment ways") { runBlocking { repository.getPaymentWays().isNotEmpty() } }

        val transfers = MainTransferViewModel(app)
        transfers.requestMainTransfer(null)
        WalletSession.await("the transfer vendors") { transfers.mainTransfer.value != null }
        val vendor = transfers.mainTransfer.value!!.groupByCategories().single().vendors.single()

        val outgoing = OutgoingTransferViewModel(app)
        outgoing.fetchPaymentWays(vendor.methodPay)
        WalletSession.await("the transfer's ways") { outgoing.paymentWays.value.isNotEmpty() }
        outgoing.currentPaymentWay.value = outgoing.paymentWays.value.first { !it.isCard }
        val card = "4000000000000002"
        assertTrue(outgoing.isCardNumberValid(card, vendor.prefix, card))
        outgoing.sendPreCheck("4000 0000 0000 0002", vendor.id)
        WalletSession.await("the pre-check") { outgoing.preCheckResult.value is Resource.Success }

        // 1000 roubles at 0.118 are 118.00 somoni; the wallet's 0 % is below the 5.00 minimum.
        val body = outgoing.getPaymentRequestBody(card, null, vendor.id, 1000.0, vendor)!!
        assertEquals(11_800, body.amount)
        assertEquals(12_300, body.totalAmount)

        val confirm = ConfirmPaymentViewModel(app, body)
        confirm.sendPayment(null)
        WalletSession.await("the payment") { confirm.paymentResponse.value != null }
        wallet.walletMainData.value = null
        wallet.requireWalletMain()
        WalletSession.await("the new balance") { wallet.walletMainData.value != null }
        assertEquals(50_000L - 12_300, wallet.walletMainData.value!!.balance)
    }
}
