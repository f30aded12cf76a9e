/*
 * Defines the states MsisdnViewModel posts to its LiveData. Each state carries either a string
 * resource id, an already formatted message, verification data or a flag. Most are classes created
 * anew for each post, while EmptyState is one shared object.
 */
package ru.mivitra.auth.modules.msisdn

interface MsisdnViewState {

    class LoadingState : MsisdnViewState
    class OnlineState : MsisdnViewState
    class AgreementState : MsisdnViewState
    class ErrorState(val resIdText: Int) : MsisdnViewState
    class ErrorMessageState(val text: String) : MsisdnViewState
    class ErrorLoadingState(val resIdText: Int) : MsisdnViewState
    class VerificationState(val number: String, val msisdn: String, val uid: String) : MsisdnViewState
    class AgreementChangeState(val isSelected: Boolean) : MsisdnViewState
    class SetAgreementOptionsVisibility(val visible: Boolean) : MsisdnViewState
    object EmptyState : MsisdnViewState
}
