/*
 * Loads the active loan and the loans overview from the finances API as Singles. Each response
 * goes through FinApiRxUtils, has its result cast to the expected API type, and is converted by
 * LoanConverter.
 */
package ru.mivitra.finances.interactors.loan

import io.reactivex.Single
import ru.mivitra.finances.common.isActive
import ru.mivitra.finances.domain.loan.Loan
import ru.mivitra.finances.domain.loan.LoanInteractor
import ru.mivitra.finances.domain.loansinfo.LoansInfo
import ru.mivitra.finances.retrofit.FinApiRxUtils
import ru.mivitra.finances.retrofit.FinancesApi
import ru.mivitra.finances.retrofit.api.ApiLoan
import ru.mivitra.finances.retrofit.api.ApiLoansInfo

class NetworkLoanInteractor(private val finServerApi: FinancesApi) : LoanInteractor {

    override fun getActiveLoan(): Single<Loan> {
        return finServerApi.getLoan().flatMap(FinApiRxUtils::transformFinApiResponse)
                .map { it.result as ApiLoan }
                .map(LoanConverter::apiLoanToLoan)
    }

    override fun getLoansInfo(): Single<LoansInfo> {
        return finServerApi.getLoansInfo().flatMap(FinApiRxUtils::transformFinApiResponse)
                .map { it.result as ApiLoansInfo }
                .map {
                    // A missing list fails the Single with NullPointerException instead of
                    // producing an empty LoansInfo.
                    val apiLoansInfoItems = it.loansInfoItems ?: throw NullPointerException("apiLoansInfoItems=null.")
                    val loansInfoItems = LoanConverter.apiLoansInfoItemsToLoansInfoItems(apiLoansInfoItems)
                    // The first list keeps only items whose loan passes isActive(), the second
                    // keeps all items in server order, and both lists share the same item
                    // instances.
                    return@map LoansInfo(loansInfoItems.filter { item -> item.loan.isActive() }, loansInfoItems)
                }
    }
}
