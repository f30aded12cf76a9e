/*
 * Drives the payment-method choice screen: act turns each intent into an Observable of actions,
 * and reduce turns each action into a new copy of ChoicePaymentMethodState. Opening or refreshing
 * loads the methods from the interactor. That load emits an in-flight action first, then a success
 * or a failure action. Selecting a method or setting a card account method emits one action at
 * once. The list, the selected method and the selected type live together in the state, and the
 * only mutable field is the handle of the current load.
 */
package ru.mivitra.finances.choicepaymentmethod

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ru.mivitra.finances.domain.choicepaymentmethod.ChoicePaymentMethodAction
import ru.mivitra.finances.domain.choicepaymentmethod.ChoicePaymentMethodIntent
import ru.mivitra.finances.domain.choicepaymentmethod.ChoicePaymentMethodState
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.finances.domain.paymentmethod.PaymentMethod
import ru.mivitra.finances.domain.paymentmethod.PaymentMethodInteractor
import ru.mivitra.finances.domain.paymentmethod.PaymentMethodType
import ru.mivitra.finances.domain.paymentmethod.PaymentType
import ru.mivitra.shared.android.mvi.rx.MviViewModel

class ChoicePaymentMethodViewModel(
    private val paymentMethodInteractor: PaymentMethodInteractor
) : MviViewModel<ChoicePaymentMethodIntent, ChoicePaymentMethodAction, ChoicePaymentMethodState, Nothing>(
    ChoicePaymentMethodState()
) {

    /**
     * Handle of the newest payment-method load. It is replaced on each new subscribe and released
     * in onCleared, so an older load is cut off when a newer one starts.
     */
    private var getPaymentMethodsDisposable: Disposable? = null

    override fun onCleared() {
        // Dispose the pending load before the base class clears, so a late result is not delivered
        // after the view model is gone.
        disposeGetPaymentMethods()
        super.onCleared()
    }

    override fun act(
        state: ChoicePaymentMethodState,
        intent: ChoicePaymentMethodIntent
    ): Observable<ChoicePaymentMethodAction> = when (intent) {
        // Opening the screen and refreshing share one path, and each of them starts a fresh load.
        ChoicePaymentMethodIntent.OnOpenScreen,
        ChoicePaymentMethodIntent.RefreshPaymentMethods -> getPaymentMethods()
        is ChoicePaymentMethodIntent.SetCardAccountPaymentMethod -> {
            setCardAccountPaymentMethod(intent.method)
        }
        is ChoicePaymentMethodIntent.SelectPaymentMethod -> {
            selectPaymentMethod(intent.method, intent.type)
        }
    }

    override fun reduce(
        oldState: ChoicePaymentMethodState,
        action: ChoicePaymentMethodAction
    ): ChoicePaymentMethodState = when (action) {
        ChoicePaymentMethodAction.GetPaymentMethodsInFlight -> {
            reduceStateOnGetPaymentMethodsInFlightAction(oldState)
        }
        is ChoicePaymentMethodAction.GetPaymentMethodsSuccess -> {
            reduceStateOnGetPaymentMethodsSuccessAction(oldState, action)
        }
        is ChoicePaymentMethodAction.GetPaymentMethodsFailure -> {
            reduceStateOnGetPaymentMethodsFailureAction(oldState, action)
        }
        is ChoicePaymentMethodAction.SetCardAccountPaymentMethod -> {
            reduceStateOnSetCardAccountPaymentMethodAction(oldState, action)
        }
        is ChoicePaymentMethodAction.SelectPaymentMethod -> {
            reduceStateOnSelectPaymentMethodTypeAction(oldState, action)
        }
    }

    /**
     * Does nothing when no load is tracked, and it nulls the field so a disposed handle is not
     * kept.
     */
    private fun disposeGetPaymentMethods() = getPaymentMethodsDisposable?.let {
        if (!it.isDisposed) {
            it.dispose()
        }

        getPaymentMethodsDisposable = null
    }

    private fun getPaymentMethods(): Observable<ChoicePaymentMethodAction> {
        return paymentMethodInteractor
            .getPaymentMethods()
            .toObservable()
            .doOnSubscribe {
                // Cancel any earlier load before tracking this one, so a slow older response
                // cannot overwrite a newer result.
                disposeGetPaymentMethods()
                getPaymentMethodsDisposable = it
            }
            .map<ChoicePaymentMethodAction> {
                ChoicePaymentMethodAction.GetPaymentMethodsSuccess(it)
            }
            .startWith(ChoicePaymentMethodAction.GetPaymentMethodsInFlight)
            .onErrorReturn {
                ChoicePaymentMethodAction.GetPaymentMethodsFailure(it)
            }
    }

    private fun setCardAccountPaymentMethod(
        method: PaymentMethod
    ): Observable<ChoicePaymentMethodAction> = Observable.just(
        ChoicePaymentMethodAction.SetCardAccountPaymentMethod(method)
    )

    private fun selectPaymentMethod(
        method: PaymentMethod?,
        type: PaymentType?
    ): Observable<ChoicePaymentMethodAction> = Observable.just(
        ChoicePaymentMethodAction.SelectPaymentMethod(method, type)
    )

    private fun reduceStateOnGetPaymentMethodsInFlightAction(
        oldState: ChoicePaymentMethodState
    ): ChoicePaymentMethodState = oldState.copy(
        getPaymentMethodsStatus = SingleEvent(LceStatus.InFlight())
    )

    /**
     * A loaded list resets the selection to its first method, or null for an empty list, and
     * resets the type to COMMON.
     */
    private fun reduceStateOnGetPaymentMethodsSuccessAction(
        oldState: ChoicePaymentMethodState,
        action: ChoicePaymentMethodAction.GetPaymentMethodsSuccess
    ): ChoicePaymentMethodState = action.paymentMethods.let { paymentMethods ->
        oldState.copy(
            paymentMethods = paymentMethods,
            getPaymentMethodsStatus = SingleEvent(LceStatus.Success()),
            selectedPaymentMethod = paymentMethods.firstOrNull(),
            selectedPaymentType = PaymentType.COMMON
        )
    }

    /**
     * Failure drops the list and the selection but keeps the chosen type.
     */
    private fun reduceStateOnGetPaymentMethodsFailureAction(
        oldState: ChoicePaymentMethodState,
        action: ChoicePaymentMethodAction.GetPaymentMethodsFailure
    ): ChoicePaymentMethodState = oldState.copy(
        paymentMethods = null,
        getPaymentMethodsStatus = SingleEvent(LceStatus.Failure(action.throwable)),
        selectedPaymentMethod = null,
        selectedPaymentType = oldState.selectedPaymentType
    )

    private fun reduceStateOnSetCardAccountPaymentMethodAction(
        oldState: ChoicePaymentMethodState,
        action: ChoicePaymentMethodAction.SetCardAccountPaymentMethod
    ): ChoicePaymentMethodState {
        val paymentMethods = oldState.paymentMethods
        val selectedPaymentType = oldState.selectedPaymentType
        // With no loaded list there is nothing to attach the card account to, so the new method is
        // dropped and the selection becomes null.
        if (paymentMethods.isNullOrEmpty()) {
            return oldState.copy(
                paymentMethods = null,
                getPaymentMethodsStatus = oldState.getPaymentMethodsStatus,
                selectedPaymentMethod = null,
                selectedPaymentType = selectedPaymentType
            )
        }

        // Replace any existing card account method with the new one
        val newPaymentMethod = action.method
        // Example: [A, C], where C is CARD_ACCOUNT and A is not, with new method N becomes [A, N],
        // and N is selected. The new method always ends up last.
        val newPaymentMethods = paymentMethods
            .toMutableList()
            .apply {
                this.removeAll { it.type == PaymentMethodType.CARD_ACCOUNT }
                this.add(newPaymentMethod)
            }
            .toList()

        return oldState.copy(
            paymentMethods = newPaymentMethods,
            getPaymentMethodsStatus = oldState.getPaymentMethodsStatus,
            selectedPaymentMethod = newPaymentMethod,
            selectedPaymentType = selectedPaymentType
        )
    }

    /**
     * The type always comes from the action, even when the method resolves to null.
     */
    private fun reduceStateOnSelectPaymentMethodTypeAction(
        oldState: ChoicePaymentMethodState,
        action: ChoicePaymentMethodAction.SelectPaymentMethod
    ): ChoicePaymentMethodState = oldState.copy(
        selectedPaymentMethod = reduceSelectedPaymentMethod(
            selectedPaymentMethod = action.method,
            selectedPaymentType = action.type,
            oldState = oldState
        ),
        selectedPaymentType = action.type
    )


    private fun reduceSelectedPaymentMethod(
        selectedPaymentMethod: PaymentMethod?,
        selectedPaymentType: PaymentType?,
        oldState: ChoicePaymentMethodState
    ): PaymentMethod? {
        // The checks run in order. No method or no loaded list gives null, and picking the current
        // method with the current type again also gives null, which clears the selection. A listed
        // method is kept, and otherwise the first listed method is chosen.
        if (selectedPaymentMethod == null) {
            return null
        }

        val paymentMethods = oldState.paymentMethods
        if (paymentMethods.isNullOrEmpty()) {
            return null
        }

        // Example: with state (M1, COMMON), the action (M1, COMMON) clears the selection, while
        // (M1, null) keeps M1 if M1 is in the list.
        if (selectedPaymentMethod == oldState.selectedPaymentMethod &&
            selectedPaymentType == oldState.selectedPaymentType
        ) {
            return null
        }

        if (paymentMethods.contains(selectedPaymentMethod)) {
            return selectedPaymentMethod
        }

        // The list is known to be non-empty here, so first() cannot throw.
        return paymentMethods.first()
    }
}
