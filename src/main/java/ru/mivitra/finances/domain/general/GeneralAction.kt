/*
 * Actions for two separate requests, general info and the active loan. Each request has an
 * in-flight marker, a success carrying its result and a failure carrying the Throwable.
 */
package ru.mivitra.finances.domain.general

import ru.mivitra.finances.domain.common.Action
import ru.mivitra.finances.domain.loan.Loan

sealed class GeneralAction : Action() {
    object GetGeneralInfoInFlight : GeneralAction()
    class GetGeneralInfoSuccess(val info: GeneralInfo) : GeneralAction()
    class GetGeneralInfoFailure(val throwable: Throwable) : GeneralAction()

    object GetActiveLoanInFlight : GeneralAction()
    class GetActiveLoanSuccess(val activeLoan: Loan) : GeneralAction()
    class GetActiveLoanFailure(val throwable: Throwable) : GeneralAction()
}
