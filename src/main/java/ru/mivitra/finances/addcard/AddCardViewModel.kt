/*
 * Turns the open-screen intent into a fetch of the add-card URLs and folds the results into
 * AddCardState. act emits InFlight, then Success or Failure. reduce stores each status as a fresh
 * SingleEvent, so the view can handle every status once.
 */
package ru.mivitra.finances.addcard

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ru.mivitra.finances.domain.addcard.AddCardAction
import ru.mivitra.finances.domain.addcard.AddCardIntent
import ru.mivitra.finances.domain.addcard.AddCardState
import ru.mivitra.finances.domain.cards.CardsInteractor
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.shared.android.mvi.rx.MviViewModel

/**
 * Asks the server for the bank's card page (home URL) and the URL it ends on after success.
 */
class AddCardViewModel(
    private val cardsInteractor: CardsInteractor
) : MviViewModel<AddCardIntent, AddCardAction, AddCardState, Nothing>(AddCardState()) {

    /**
     * The running fetch, kept so that a repeated open and onCleared can cancel it.
     */
    private var getUrlsDisposable: Disposable? = null

    override fun act(state: AddCardState, intent: AddCardIntent): Observable<out AddCardAction> =
        when (intent) {
            is AddCardIntent.OnOpenScreen -> getUrlsForAddingCard()
        }

    /**
     * A failure clears the URLs from an earlier success, so the state holds no stale URLs after an
     * error.
     */
    override fun reduce(oldState: AddCardState, action: AddCardAction): AddCardState = when (action) {
        is AddCardAction.GetUrlsForAddingCardInFlight ->
            oldState.copy(getUrlsForAddingCardStatus = SingleEvent(LceStatus.InFlight()))
        is AddCardAction.GetUrlsForAddingCardSuccess -> oldState.copy(
            urlsForAddingCard = action.urls,
            getUrlsForAddingCardStatus = SingleEvent(LceStatus.Success())
        )
        is AddCardAction.GetUrlsForAddingCardFailure -> oldState.copy(
            urlsForAddingCard = null,
            getUrlsForAddingCardStatus = SingleEvent(LceStatus.Failure(action.throwable))
        )
    }

    override fun onCleared() {
        getUrlsDisposable?.dispose()
        super.onCleared()
    }

    /**
     * startWith emits InFlight before the request is subscribed. onErrorReturn turns an error into
     * a Failure action, so the stream ends normally instead of with an error.
     */
    private fun getUrlsForAddingCard(): Observable<AddCardAction> =
        cardsInteractor.getUrlsForAddingCard()
            .toObservable()
            .doOnSubscribe {
                // Cancels the previous fetch before keeping the new one.
                getUrlsDisposable?.dispose()
                getUrlsDisposable = it
            }
            .map<AddCardAction> { AddCardAction.GetUrlsForAddingCardSuccess(it) }
            .startWith(AddCardAction.GetUrlsForAddingCardInFlight)
            .onErrorReturn { AddCardAction.GetUrlsForAddingCardFailure(it) }
}
