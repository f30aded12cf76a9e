package ru.torronor.torronor.megafon.personal_cab

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryPinCodeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.WalletSession
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

/** Operations history: the wallet's tab, opened by the wallet's PIN, lists a payment from the wallet by day and by category. */
@RunWith(RobolectricTestRunner::class)
class HistoryWalletTest {

    @Test
    fun theWalletTabListsAPaymentAfterThePin() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, "+992501110101")
        val token = EncryptedPrefs.getInstance(app).token!!
        runBlocking { WalletRepository(app).sendPayment(token, SendPaymentBody(receiver = "501234567", vendor = 101, amount = 1500)) }

        val pin = HistoryPinCodeViewModel(app)
        pin.initValidationPin("1111")
        CabinetSession.await("the wrong PIN refused", { pin.validatePinError.value ?: pin.validatePinError406.value })
        pin.initValidationPin("1234")
        CabinetSession.await("the PIN taken", { pin.validatePinResponse.value })

        val history = HistoryViewModel(app)
        history.requireHistoryDays("HistoryFragment")
        val wallet = CabinetSession.await("the wallet's history", { history.historyDaysWallet.value })
        val payment = wallet.historyDays.single().items.single()
        assertEquals("501234567", payment.receiver)
        assertEquals("15.00", payment.amount)
        assertEquals(listOf("Mobile operators"), wallet.categories.map { it.name })
    }
}
