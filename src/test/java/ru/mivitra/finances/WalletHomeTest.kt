package ru.mivitra.finances

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.general.GeneralIntent
import ru.mivitra.finances.domain.loan.LoanStatus
import ru.mivitra.finances.general.GeneralViewModel
import ru.mivitra.finances.interactors.general.DefaultGeneralInteractor
import ru.mivitra.finances.interactors.loan.NetworkLoanInteractor
import ru.mivitra.finances.interactors.payWallet.NetworkPayWalletInteractor
import ru.mivitra.finances.retrofit.FinancesApiService
import ru.torronor.torronor.megafon.personal_cab.CabinetSession

/** The wallet's home: SIM and wallet balances, identification, the active loan; a SIM top-up repays the loan. */
@RunWith(RobolectricTestRunner::class)
class WalletHomeTest {

    @Test
    fun theHomeShowsBalancesAndTheLoanThatASimTopUpRepays() {
        FinancesSession.start("992900000301")
        val api = FinancesApiService.getInstance().api
        val home = GeneralViewModel(DefaultGeneralInteractor(api), NetworkLoanInteractor(api))
        home.postIntent(GeneralIntent.GetActiveLoan)

        val info = CabinetSession.await("the balances", { home.currentState.generalInfo })
        assertEquals(250.0, info.balanceWallet, 0.001)
        assertEquals(30.0, info.balance, 0.001)
        assertEquals(0, info.identified)
        val loan = CabinetSession.await("the loan", { home.currentState.activeLoan })
        assertEquals(15.0, loan.remainder, 0.001)

        // 20 from the wallet to the SIM: 15 repay the loan, which closes.
        NetworkPayWalletInteractor(api).createPaySIM("20", info.balanceWallet).blockingGet()
        home.postIntent(GeneralIntent.RefreshGeneralInfo)
        home.postIntent(GeneralIntent.RefreshActiveLoan)
        CabinetSession.await("the new balances", { home.currentState.generalInfo }) { it.balanceWallet == 230.0 && it.balance == 35.0 }
        val repaid = CabinetSession.await("the repaid loan", { home.currentState.activeLoan }) { it.status == LoanStatus.CLOSED }
        assertEquals(0.0, repaid.remainder, 0.001)
        assertTrue(home.currentState.getActiveLoanStatus?.content is LceStatus.Success)
    }
}
