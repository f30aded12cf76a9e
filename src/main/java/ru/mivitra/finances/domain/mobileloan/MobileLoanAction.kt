/*
 * Describes the three outcomes of loading the active loan: a request in progress, a loaded Loan,
 * or a failure carrying its Throwable.
 */
package ru.mivitra.finances.domain.mobileloan

import ru.mivitra.finances.domain.common.Action
import ru.mivitra.finances.domain.loan.Loan

sealed class MobileLoanAction : Action() {
    object GetActiveLoanInFlight : MobileLoanAction()
    class GetActiveLoanSuccess(val activeLoan: Loan) : MobileLoanAction()
    class GetActiveLoanFailure(val throwable: Throwable) : MobileLoanAction()
}
