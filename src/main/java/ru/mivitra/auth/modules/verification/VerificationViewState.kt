/*
 * Lists the events VerificationViewModel posts to its view; each is its own class, so observers
 * tell them apart by type, and error variants carry a string resource id or raw text.
 */
package ru.mivitra.auth.modules.verification

interface VerificationViewState {

    /**
     * Remaining time as passed to the timer's onTick.
     */
    class UpdateTimerState(val milliseconds: Long) : VerificationViewState

    class FinishTimerState : VerificationViewState

    class LoadingState : VerificationViewState

    class ResendCodeState(val msisdn: String) : VerificationViewState

    class SupportCallState : VerificationViewState

    class WrongNumberState : VerificationViewState

    class VerifiedCodeState : VerificationViewState

    class ErrorLoadingState(val resIdText: Int) : VerificationViewState

    class ErrorState(val resIdText: Int) : VerificationViewState

    class ErrorMessageState(val text: String?) : VerificationViewState
}
