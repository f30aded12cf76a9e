/*
 * Turns screen intents into Rx streams of actions that either load payment details or add a
 * payment to favorites, then folds each action into a new copy of the immutable state. Each
 * request keeps its upstream subscription in its own field. A new request of the same kind
 * therefore cancels the one still running, and onCleared cancels both. The scope value given to
 * the constructor decides which interactor call loads the details.
 */
package ru.mivitra.finances.paymentdetails

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.finances.domain.payment.PaymentInteractor
import ru.mivitra.finances.domain.paymentdetails.AddPaymentToFavoritesParams
import ru.mivitra.finances.domain.paymentdetails.PaymentDetails
import ru.mivitra.finances.domain.paymentdetails.PaymentDetailsAction
import ru.mivitra.finances.domain.paymentdetails.PaymentDetailsAction.AddPaymentToFavoritesFailure
import ru.mivitra.finances.domain.paymentdetails.PaymentDetailsAction.AddPaymentToFavoritesInFlight
import ru.mivitra.finances.domain.paymentdetails.PaymentDetailsAction.AddPaymentToFavoritesSuccess
import ru.mivitra.finances.domain.paymentdetails.PaymentDetailsAction.GetPaymentDetailsFailure
import ru.mivitra.finances.domain.paymentdetails.PaymentDetailsAction.GetPaymentDetailsInFlight
import ru.mivitra.finances.domain.paymentdetails.PaymentDetailsAction.GetPaymentDetailsSuccess
import ru.mivitra.finances.domain.paymentdetails.PaymentDetailsIntent
import ru.mivitra.finances.domain.paymentdetails.PaymentDetailsState
import ru.mivitra.shared.android.mvi.rx.MviViewModel

class PaymentDetailsViewModel(
    private val paymentInteractor: PaymentInteractor,
    private val scope: Int
) : MviViewModel<PaymentDetailsIntent, PaymentDetailsAction, PaymentDetailsState, Nothing>(PaymentDetailsState()) {

    /**
     * Set in doOnSubscribe to the latest details subscription and reset to null by
     * disposeGetPaymentDetails; at most one details load is tracked at a time.
     */
    private var getPaymentDetailsDisposable: Disposable? = null
    private var addPaymentToFavoritesDisposable: Disposable? = null

    /**
     * Both requests are disposed before the base class tears down, so no interactor Single is
     * still subscribed after the view model is cleared.
     */
    override fun onCleared() {
        disposeGetPaymentDetails()
        disposeAddPaymentToFavorites()
        super.onCleared()
    }

    /**
     * Refresh and Get run the same load, so a refresh that arrives during a load cancels that
     * load. Any other intent subtype throws NotImplementedError.
     */
    override fun act(
        state: PaymentDetailsState,
        intent: PaymentDetailsIntent
    ): Observable<out PaymentDetailsAction> {
        val action: Observable<out PaymentDetailsAction> = when (intent) {
            is PaymentDetailsIntent.RefreshPaymentDetails -> getPaymentDetails(intent.transactionId)
            is PaymentDetailsIntent.GetPaymentDetails -> getPaymentDetails(intent.transactionId)
            is PaymentDetailsIntent.AddPaymentToFavorites -> addPaymentToFavorites(intent.params)
            else -> throw NotImplementedError("An intent is not implemented: $intent")
        }
        return action
    }

    /**
     * Each action maps to one pure helper that returns a copy of oldState. An unlisted action type
     * throws NotImplementedError.
     */
    override fun reduce(
        oldState: PaymentDetailsState,
        action: PaymentDetailsAction
    ): PaymentDetailsState {
        val newState =
            when (action) {
                is GetPaymentDetailsInFlight -> reduceStateOnGetPaymentDetailsInFlightAction(oldState)
                is GetPaymentDetailsSuccess -> reduceStateOnGetPaymentDetailsSuccessAction(
                    oldState,
                    action
                )
                is GetPaymentDetailsFailure -> reduceStateOnGetPaymentDetailsFailureAction(
                    oldState,
                    action
                )
                is AddPaymentToFavoritesInFlight -> reduceStateOnAddPaymentToFavoritesInFlightAction(
                    oldState
                )
                is AddPaymentToFavoritesSuccess -> reduceStateOnAddPaymentToFavoritesSuccessAction(
                    oldState
                )
                is AddPaymentToFavoritesFailure -> reduceStateOnAddPaymentToFavoritesFailureAction(
                    oldState,
                    action
                )
                else -> throw NotImplementedError("An action is not implemented: $action")
            }
        return newState
    }

    /**
     * Disposes the held subscription only if it is still live, clears the field and returns what
     * it held, or null. A second call finds null and does nothing.
     */
    private fun disposeGetPaymentDetails(): Disposable? {
        val disposable = getPaymentDetailsDisposable
        if (disposable != null) {
            if (!disposable.isDisposed) disposable.dispose()
            this.getPaymentDetailsDisposable = null
        }
        return disposable
    }

    private fun disposeAddPaymentToFavorites(): Disposable? {
        val disposable = addPaymentToFavoritesDisposable
        if (disposable != null) {
            if (!disposable.isDisposed) disposable.dispose()
            this.addPaymentToFavoritesDisposable = null
        }
        return disposable
    }

    /**
     * The stream first emits InFlight, then Success with the loaded details. An error from the
     * Single becomes a Failure action instead of ending the stream with an error. If a newer load
     * disposes this subscription, the stream emits neither Success nor Failure.
     */
    private fun getPaymentDetails(paymentId: String): Observable<PaymentDetailsAction> {
        // Only scope 1 (SCOPE_MAIN) takes the main call. Every other value, 0 included, takes the
        // wallet call.
        return (if (scope == SCOPE_MAIN) getPaymentDetailsMain(paymentId) else getPaymentDetailsWallet(
            paymentId
        ))
            .toObservable()
            .doOnSubscribe {
                // The old subscription must be disposed before the field is overwritten, because
                // disposeGetPaymentDetails reads the field and would otherwise cancel the new
                // subscription just stored.
                disposeGetPaymentDetails()
                this.getPaymentDetailsDisposable = it
            }
            .map<PaymentDetailsAction> { GetPaymentDetailsSuccess(it) }
            .startWith(GetPaymentDetailsInFlight)
            .onErrorReturn { GetPaymentDetailsFailure(it) }
    }

    private fun getPaymentDetailsWallet(paymentId: String): Single<PaymentDetails> {
        return paymentInteractor.getPaymentDetails(paymentId)
    }

    private fun getPaymentDetailsMain(paymentId: String): Single<PaymentDetails> {
        return paymentInteractor.getPaymentDetailsMain(paymentId)
    }

    /**
     * Works the same way as getPaymentDetails. The map ignores the emitted value, so Success
     * carries no data.
     */
    private fun addPaymentToFavorites(params: AddPaymentToFavoritesParams): Observable<PaymentDetailsAction> {
        return paymentInteractor.addPaymentToFavorites(params).toObservable()
            .doOnSubscribe {
                // Same order as in getPaymentDetails: dispose the previous favorites request
                // first, then record the new one.
                disposeAddPaymentToFavorites()
                this.addPaymentToFavoritesDisposable = it
            }
            .map<PaymentDetailsAction> { AddPaymentToFavoritesSuccess }
            .startWith(AddPaymentToFavoritesInFlight)
            .onErrorReturn { AddPaymentToFavoritesFailure(it) }
    }

    private fun reduceStateOnGetPaymentDetailsInFlightAction(oldState: PaymentDetailsState): PaymentDetailsState {
        // paymentDetails is left as it was, so a refresh keeps the earlier details in state while
        // the new load runs.
        return oldState.copy(getPaymentDetailsStatus = SingleEvent(LceStatus.InFlight()))
    }

    /**
     * Each status is wrapped in a fresh SingleEvent, so repeated results of the same kind are
     * still new values.
     */
    private fun reduceStateOnGetPaymentDetailsSuccessAction(
        oldState: PaymentDetailsState,
        action: GetPaymentDetailsSuccess
    ): PaymentDetailsState {
        return oldState.copy(
            paymentDetails = action.paymentDetails,
            getPaymentDetailsStatus = SingleEvent(LceStatus.Success())
        )
    }

    private fun reduceStateOnGetPaymentDetailsFailureAction(
        oldState: PaymentDetailsState,
        action: GetPaymentDetailsFailure
    ): PaymentDetailsState {
        // Details are cleared to null on failure, so a failed refresh also drops details loaded
        // earlier.
        return oldState.copy(
            paymentDetails = null,
            getPaymentDetailsStatus = SingleEvent(LceStatus.Failure(action.throwable))
        )
    }

    private fun reduceStateOnAddPaymentToFavoritesInFlightAction(oldState: PaymentDetailsState): PaymentDetailsState {
        return oldState.copy(addPaymentToFavoritesStatus = SingleEvent(LceStatus.InFlight()))
    }

    /**
     * Only the favorites status changes; paymentDetails stays as loaded.
     */
    private fun reduceStateOnAddPaymentToFavoritesSuccessAction(oldState: PaymentDetailsState): PaymentDetailsState {
        return oldState.copy(addPaymentToFavoritesStatus = SingleEvent(LceStatus.Success()))
    }

    private fun reduceStateOnAddPaymentToFavoritesFailureAction(
        oldState: PaymentDetailsState,
        action: AddPaymentToFavoritesFailure
    ): PaymentDetailsState {
        return oldState.copy(addPaymentToFavoritesStatus = SingleEvent(LceStatus.Failure(action.throwable)))
    }

    /**
     * Values compared against the scope constructor argument in getPaymentDetails.
     */
    companion object {
        private const val SCOPE_WALLET = 0
        private const val SCOPE_MAIN = 1
    }
}
