/*
 * Actions reporting a loans-info load: in flight, succeeded with its LoansInfo, or failed with a
 * Throwable.
 */
package ru.mivitra.finances.domain.loansinfo

import ru.mivitra.finances.domain.common.Action

sealed class LoansInfoAction : Action() {

    object GetLoansInfoInFlight : LoansInfoAction()

    class GetLoansInfoSuccess(val loansInfo: LoansInfo) : LoansInfoAction()

    class GetLoansInfoFailure(val throwable: Throwable) : LoansInfoAction()

}
