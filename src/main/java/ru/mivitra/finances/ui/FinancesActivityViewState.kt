/*
 * These are the states the finances view model posts: loading, an error as a string resource id or
 * a nullable message, or a pincode check result.
 */
package ru.mivitra.finances.ui

import ru.mivitra.finances.interactors.finance.pincode.CheckPinResult

interface FinancesActivityViewState {
    class LoadingState : FinancesActivityViewState
    class ErrorState(val resIdText: Int) : FinancesActivityViewState
    class ErrorMessageState(val message: String?) : FinancesActivityViewState
    class UpdatePincodeEstablishedState(val result: CheckPinResult) : FinancesActivityViewState
}
