package ru.torronor.torronor.megafon.service.orzu

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.standin.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.service.await
import ru.torronor.torronor.megafon.service.orzu.fragment.LimitOrzuFragment
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.orzu_identify.model.OtpOrzuBody
import ru.torronor.torronor.megafon.service.orzu.viewmodel.OrzuViewModel
import ru.torronor.torronor.megafon.service.orzu_identify.model.BodyIdentifyOrzu
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.WalletSession
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/** Orzu: applied for and activated, the line pays out a tranche into the wallet, listed on the line's page, and the wallet repays it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OrzuCreditLineTest {

    private fun lastCode(): String = BackendServer.start().log.let { log ->
        synchronized(log) { log.last { it.startsWith("SMS to ") } }
    }.substringAfterLast(" ")

    @Test
    fun aCashOutToTheWalletIsATrancheThatTheWalletRepays() {
        val app = RuntimeEnvironment.getApplication()
        val phone = "+992501110051"
        WalletSession.signIn(app, phone)
        val token = EncryptedPrefs.getInstance(app).token!!
        val services = ServiceRepository(app)
        runBlocking {
            services.sendOtpOrzu(token)
            services.sendIdentifyOrzu(token, BodyIdentifyOrzu(lastCode(), "123456789", "Ali", "Valiev", null, 1))
            services.sendOrzuActivatingOtp(token, OtpOrzuBody("123456789", "A1234567", "01.01.1990"))
            assertEquals(1, services.checkOrzuActivatingOtp(token, "123456789", lastCode()).data!!.code)
        }

        val orzu = OrzuViewModel(app)
        orzu.getMainOrzu()
        WalletSession.await("the line") { orzu.mainOrzuResponse.value != null }
        val orzuId = orzu.mainOrzuResponse.value!!.orzuClientData!!.orzuId
        assertEquals(5000.0, orzu.mainOrzuResponse.value!!.orzuClientLimit!!.availableLimit, 0.0)
        orzu.getLoanConditions(812, orzuId)
        WalletSession.await("the conditions") { orzu.orzuLoanConditionsResponse.value != null }
        val threeMonths = orzu.orzuLoanConditionsResponse.value!!.first { it.term == 3 }

        // 300 TJS to the wallet on 3 months at 6%: a tranche of 318 TJS.
        orzu.phoneNumber.value = phone
        orzu.orzuId.value = orzuId
        orzu.orzuAmount.value = 300.0
        orzu.conditionId = threeMonths.conditionId
        orzu.currentPaymentWay.value = PaymentWay(id = 0, isCard = false, paymentType = 1)
        orzu.sendPayment()
        WalletSession.await("the cash-out") { orzu.paymentResponse.value != null || orzu.paymentError.value != null }
        assertEquals(1, orzu.paymentResponse.value!!.result)

        // The Orzu tile of the services hub opens the line's page, which lists the tranche.
        EncryptedPrefs.getInstance(app).lastUsedTime = System.currentTimeMillis()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Life)
        controller.setup()
        val host = NavHostFragment.create(R.xml.service_nav_graph)
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val screen = Screen(controller)
        ViewModelProvider(controller.get())[WalletViewModel::class.java].requireWalletMain()
        val tiles = { screen.find("service_list") as? RecyclerView }
        screen.await("the Orzu tile") { (tiles()?.childCount ?: 0) > 2 && ViewModelProvider(controller.get())[WalletViewModel::class.java].walletMainData.value != null }
        tiles()!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val rows = { screen.find("rv_all_tranches") as? RecyclerView }
        screen.await("the tranche's row") { rows()?.childCount == 1 && screen.find("Orzu cash-out") != null && screen.find("106") != null }
        val page = host.childFragmentManager.primaryNavigationFragment as LimitOrzuFragment
        val tranche = ViewModelProvider(page)[OrzuViewModel::class.java].orzuActiveTranchesResponse.value!!.single()
        assertEquals(318.0, tranche.remainderOfTranch, 0.0)

        val paid = runBlocking {
            WalletRepository(app).sendPayment(token, SendPaymentBody(receiver = tranche.creditId, vendor = 93, amount = 31800))
        }
        assertEquals(1, paid.data!!.result)
        orzu.getOrzuClosedTranches(orzuId)
        WalletSession.await("the closed tranche") { orzu.orzuClosedTranchesResponse.value != null }
        assertEquals(listOf(tranche.creditId), orzu.orzuClosedTranchesResponse.value!!.map { it.creditId })
        orzu.getMainOrzu()
        WalletSession.await("the limit back") { orzu.mainOrzuResponse.value?.orzuClientLimit?.creditDebt == 0.0 }
    }
}
