/*
 * Declares two Single-returning queries: overall loans info and the active loan.
 */
package ru.mivitra.finances.domain.loan

import io.reactivex.Single
import ru.mivitra.finances.domain.loansinfo.LoansInfo

interface LoanInteractor {

    fun getLoansInfo(): Single<LoansInfo>

    fun getActiveLoan(): Single<Loan>

}
