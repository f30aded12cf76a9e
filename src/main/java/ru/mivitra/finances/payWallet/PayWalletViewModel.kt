/*
 * Drives the pay-wallet screen in MVI style: act turns each intent into a stream of actions, and
 * reduce folds each action into a new copy of PayWalletState, starting from a default-constructed
 * one. Both creation requests go through the interactor and emit an in-flight action first, then
 * success or failure. They share the same three actions and the same status field. Amount changes
 * are checked synchronously and set only isCorrectAmount. The latest subscription of each creation
 * request is kept so that a repeated request, or onCleared, can cancel it.
 */
package ru.mivitra.finances.payWallet

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.finances.domain.payWallet.PayWalletAction
import ru.mivitra.finances.domain.payWallet.PayWalletIntent
import ru.mivitra.finances.domain.payWallet.PayWalletInteractor
import ru.mivitra.finances.domain.payWallet.PayWalletState
import ru.mivitra.shared.android.mvi.rx.MviViewModel
import ru.mivitra.shared.utils.rx.toObservable

internal class PayWalletViewModel(
    val payWalletInteractor: PayWalletInteractor
) : MviViewModel<PayWalletIntent, PayWalletAction, PayWalletState, Nothing>(PayWalletState()) {

    /**
     * Hold the subscription of the most recent createPayWallet and createPaySIM request; each is
     * replaced on every new subscribe and disposed in onCleared.
     */
    private var createPayWalletDisposable: Disposable? = null
    private var createPaySimDisposable: Disposable? = null

    /**
     * Any intent other than the three handled here throws NotImplementedError, as does an
     * unhandled action in reduce.
     */
    override fun act(state: PayWalletState, intent: PayWalletIntent): Observable<out PayWalletAction> = when (intent) {
            is PayWalletIntent.createPayWallet -> createPayWallet(cost = intent.cost, balance = intent.balance)
            is PayWalletIntent.createPaySIM -> createPaySIM(cost = intent.cost, sim = intent.sim)
            is PayWalletIntent.changeAmount -> changeAmount(newField = intent.amount, balance = intent.balance)
            else -> throw NotImplementedError("An intent is not implemented: $intent")
    }

    private fun changeAmount(newField: CharSequence?, balance: Double): Observable<PayWalletAction> {
        // Validation runs synchronously in the interactor; its result is wrapped in
        // changeAmountCorrect, which reduce copies into isCorrectAmount.
        val action: PayWalletAction = PayWalletAction.changeAmountCorrect(payWalletInteractor.changeAmount(newField, balance))
        return action.toObservable()
    }

    private fun createPayWallet(cost: String, balance: Double): Observable<PayWalletAction> =
        payWalletInteractor.createPayWallet(cost, balance)
            .toObservable()
            .doOnSubscribe { disposable ->
                createPayWalletDisposable?.dispose()
                createPayWalletDisposable = disposable
            }
            .map<PayWalletAction> { action -> PayWalletAction.createPayWalletSuccess(action) }
            .startWith(PayWalletAction.createPayWalletInFlight)
            .onErrorReturn(PayWalletAction::createPayWalletFailure)

    private fun createPaySIM(cost: String, sim: Double): Observable<PayWalletAction> =
        payWalletInteractor.createPaySIM(cost, sim)
            .toObservable()
            .doOnSubscribe { disposable ->
                createPaySimDisposable?.dispose()
                createPaySimDisposable = disposable
            }
            .map<PayWalletAction> { action -> PayWalletAction.createPayWalletSuccess(action) }
            .startWith(PayWalletAction.createPayWalletInFlight)
            .onErrorReturn(PayWalletAction::createPayWalletFailure)

    override fun onCleared() {
        createPayWalletDisposable?.dispose()
        createPaySimDisposable?.dispose()
        super.onCleared()
    }

    // переводит view в состояния, основанные на Action
    override fun reduce(oldState: PayWalletState, action: PayWalletAction): PayWalletState = when (action) {
        is PayWalletAction.createPayWalletInFlight -> reduceStateOnCreatePayWalletInFlightAction(oldState)
        is PayWalletAction.createPayWalletSuccess -> reduceStateOnCreatePayWalletSuccessAction(oldState, action)
        is PayWalletAction.createPayWalletFailure -> reduceStateOnCreatePayWalletFailureAction(oldState, action)
        is PayWalletAction.changeAmountCorrect -> reduceStateOnChangeAmountCorrectAction(oldState, action)
        else -> throw NotImplementedError("An action is not implemented: $action")
    }

    private fun reduceStateOnCreatePayWalletInFlightAction(oldState: PayWalletState): PayWalletState =
        oldState.copy(createPayWalletModelStatus = SingleEvent(LceStatus.InFlight()))

    private fun reduceStateOnCreatePayWalletSuccessAction(oldState: PayWalletState, action: PayWalletAction.createPayWalletSuccess): PayWalletState =
        oldState.copy(payWalletModel = action.payWalletModel, createPayWalletModelStatus = SingleEvent(LceStatus.Success()))

    private fun reduceStateOnCreatePayWalletFailureAction(oldState: PayWalletState, action: PayWalletAction.createPayWalletFailure): PayWalletState =
        oldState.copy(payWalletModel = null, createPayWalletModelStatus = SingleEvent(LceStatus.Failure(action.throwable)))

    private fun reduceStateOnChangeAmountCorrectAction(oldState: PayWalletState, action: PayWalletAction.changeAmountCorrect): PayWalletState =
        oldState.copy(isCorrectAmount = action.isCorrect)

}
