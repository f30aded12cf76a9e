/*
 * Drives the card list screen as an MVI view model: act turns each intent into an Observable of
 * actions from CardsInteractor, and reduce folds each action into a new immutable MyCardsState.
 * Loading cards, removing a card and setting the default card each emit an in-flight action first,
 * then a success or failure action, so errors reach the state instead of ending the stream.
 * Removal and default-card requests are tracked per card hash, so requests for different cards run
 * side by side while a repeat for the same card replaces the earlier one. All tracked
 * subscriptions are disposed in onCleared.
 */
package ru.mivitra.finances.mycards

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import ru.mivitra.finances.domain.cards.Card
import ru.mivitra.finances.domain.cards.CardsInteractor
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.finances.domain.mycards.MyCardsAction
import ru.mivitra.finances.domain.mycards.MyCardsIntent
import ru.mivitra.finances.domain.mycards.MyCardsState
import ru.mivitra.shared.android.mvi.rx.MviViewModel

class MyCardsViewModel(
    private val cardsInteractor: CardsInteractor
) : MviViewModel<MyCardsIntent, MyCardsAction, MyCardsState, Nothing>(MyCardsState()) {

    /**
     * Holds at most one card-list load; a new load disposes the previous one when it subscribes.
     */
    private var getCardsDisposable: Disposable? = null
    /**
     * Keyed by card uniqueHash, so each card has at most one pending removal while different cards
     * may be removed concurrently.
     */
    private var removeCardDisposables = mutableMapOf<String, Disposable>()
    /**
     * Follows the same per-card rule as removeCardDisposables, for default-card requests.
     */
    private var setDefaultCardDisposables = mutableMapOf<String, Disposable>()

    init {
        // Starts the cycle as soon as ViewModel is created
        postIntent(MyCardsIntent.OnOpenScreen)
    }

    /**
     * Disposes every tracked request before the base class cleanup, so no request outlives the
     * view model.
     */
    override fun onCleared() {
        disposeGetCards()
        disposeRemoveCardDisposables()
        disposeSetDefaultCardDisposables()
        super.onCleared()
    }

    override fun act(
        state: MyCardsState,
        intent: MyCardsIntent
    ): Observable<out MyCardsAction> {
        // Opening, refreshing and an explicit get all start the same load; any other intent type
        // throws NotImplementedError.
        return when (intent) {
            is MyCardsIntent.OnOpenScreen,
            is MyCardsIntent.RefreshCards,
            is MyCardsIntent.GetCards -> getCards()

            is MyCardsIntent.RemoveCard -> removeCard(intent)
            is MyCardsIntent.SetDefaultCard -> setDefaultCard(intent)
            else -> throw NotImplementedError("An intent is not implemented: $intent")
        }
    }

    override fun reduce(
        oldState: MyCardsState,
        action: MyCardsAction
    ): MyCardsState {
        // Each action is folded by a dedicated function that copies oldState; an unhandled action
        // type throws NotImplementedError.
        return when (action) {
            is MyCardsAction.GetCardsInFlight -> getUpdatedStateWithGetCardsInFlightAction(oldState)
            is MyCardsAction.GetCardsSuccess -> getUpdatedStateWithGetCardsSuccessAction(oldState, action)
            is MyCardsAction.GetCardsFailure -> getUpdatedStateWithGetCardsFailureAction(oldState, action)
            is MyCardsAction.RemoveCardInFlight -> getUpdatedStateWithRemoveCardInFlightAction(oldState, action)
            is MyCardsAction.RemoveCardSuccess -> getUpdatedStateWithRemoveCardSuccessAction(oldState, action)
            is MyCardsAction.RemoveCardFailure -> getUpdatedStateWithRemoveCardFailureAction(oldState, action)
            is MyCardsAction.SetDefaultCardInFlight -> getUpdatedStateWithSetDefaultCardInFlightAction(oldState, action)
            is MyCardsAction.SetDefaultCardSuccess -> getUpdatedStateWithSetDefaultCardSuccessAction(oldState, action)
            is MyCardsAction.SetDefaultCardFailure -> getUpdatedStateWithSetDefaultCardFailureAction(oldState, action)
            else -> throw NotImplementedError("An action is not implemented: $action")
        }
    }

    /**
     * Disposes the current load if it is still active and clears the field; does nothing when no
     * load is tracked.
     */
    private fun disposeGetCards() = getCardsDisposable?.apply {
        if (!isDisposed) dispose()
        getCardsDisposable = null
    }

    private fun disposeRemoveCardDisposables() {
        removeCardDisposables.forEach { if (!it.value.isDisposed) it.value.dispose() }
        removeCardDisposables.clear()
    }

    private fun disposeRemoveCard(cardHash: String) {
        // remove returns a disposable only if one exists for that hash, so a missing entry is
        // silently ignored.
        removeCardDisposables.remove(cardHash)?.run { if (!isDisposed) dispose() }
    }

    private fun disposeSetDefaultCardDisposables() {
        setDefaultCardDisposables.forEach { if (!it.value.isDisposed) it.value.dispose() }
        setDefaultCardDisposables.clear()
    }

    private fun disposeSetDefaultCard(cardHash: String) {
        setDefaultCardDisposables.remove(cardHash)?.run { if (!isDisposed) dispose() }
    }

    /**
     * Emits GetCardsInFlight, then GetCardsSuccess with the loaded cards or GetCardsFailure;
     * because onErrorReturn sits after startWith, an error becomes the final action and the stream
     * completes normally.
     */
    private fun getCards(): Observable<MyCardsAction> {
        return cardsInteractor.getCards()
            .toObservable()
            .doOnSubscribe {
                // Cancels a load still running from an earlier intent, so only the latest result
                // is kept. This runs when the source is subscribed, which startWith does after
                // emitting the in-flight action.
                disposeGetCards()
                getCardsDisposable = it
            }
            .map<MyCardsAction> {
                MyCardsAction.GetCardsSuccess(cards = it)
            }
            .startWith(MyCardsAction.GetCardsInFlight)
            .onErrorReturn {
                MyCardsAction.GetCardsFailure(throwable = it)
            }
    }

    private fun removeCard(
        intent: MyCardsIntent.RemoveCard
    ): Observable<MyCardsAction> {
        val card = intent.card
        val cardUniqueHash = card.uniqueHash
        // The stream is RemoveCardInFlight, then RemoveCardSuccess when the source completes
        // without items, or RemoveCardFailure carrying the card on error.
        return cardsInteractor.removeCard(cardUniqueHash)
            .toObservable<MyCardsAction>()
            .doOnSubscribe {
                // Replaces any earlier removal of the same card rather than running two at once.
                disposeRemoveCard(cardUniqueHash)
                removeCardDisposables[cardUniqueHash] = it
            }
            // defaultIfEmpty() emits the success action when the source completes without items
            .defaultIfEmpty(MyCardsAction.RemoveCardSuccess(card = card))
            .startWith(MyCardsAction.RemoveCardInFlight(card = card))
            .onErrorReturn {
                MyCardsAction.RemoveCardFailure(throwable = it, card = card)
            }
    }

    private fun setDefaultCard(
        intent: MyCardsIntent.SetDefaultCard
    ): Observable<MyCardsAction> {
        val card = intent.card
        val cardUniqueHash = card.uniqueHash
        // Mirrors removeCard: SetDefaultCardInFlight, then SetDefaultCardSuccess on empty
        // completion or SetDefaultCardFailure on error.
        return cardsInteractor.setDefaultCard(cardUniqueHash)
            .toObservable<MyCardsAction>()
            .doOnSubscribe {
                disposeSetDefaultCard(cardUniqueHash)
                setDefaultCardDisposables[cardUniqueHash] = it
            }
            // defaultIfEmpty() emits the success action when the source completes without items
            .defaultIfEmpty(MyCardsAction.SetDefaultCardSuccess(card = card))
            .startWith(MyCardsAction.SetDefaultCardInFlight(card = card))
            .onErrorReturn {
                MyCardsAction.SetDefaultCardFailure(throwable = it, card = card)
            }
    }

    // region Reducers

    private fun getUpdatedStateWithGetCardsInFlightAction(
        oldState: MyCardsState
    ): MyCardsState {
        // Only the status changes, so the previously loaded cards stay in the state during a
        // reload.
        return oldState.copy(
            getCardsStatus = SingleEvent(LceStatus.InFlight<Nothing>())
        )
    }

    private fun getUpdatedStateWithGetCardsSuccessAction(
        oldState: MyCardsState,
        action: MyCardsAction.GetCardsSuccess
    ): MyCardsState {
        return oldState.copy(
            cards = action.cards,
            getCardsStatus = SingleEvent(LceStatus.Success<Nothing>())
        )
    }

    private fun getUpdatedStateWithGetCardsFailureAction(
        oldState: MyCardsState,
        action: MyCardsAction.GetCardsFailure
    ): MyCardsState {
        // A failed load drops the card list to null instead of keeping stale cards.
        return oldState.copy(
            cards = null,
            getCardsStatus = SingleEvent(LceStatus.Failure<Nothing>(throwable = action.throwable))
        )
    }

    private fun getUpdatedStateWithRemoveCardInFlightAction(
        oldState: MyCardsState,
        action: MyCardsAction.RemoveCardInFlight
    ): MyCardsState {
        val card = action.card
        // Copies the status map before writing, leaving oldState's map untouched; a newer status
        // for the same hash overwrites the older one.
        return oldState.copy(
            removeCardStatuses = oldState.removeCardStatuses.toMutableMap()
                .apply { put(card.uniqueHash, SingleEvent(LceStatus.InFlight(card))) }
                .toMap()
        )
    }

    private fun getUpdatedStateWithRemoveCardSuccessAction(
        oldState: MyCardsState,
        action: MyCardsAction.RemoveCardSuccess
    ): MyCardsState {
        val card = action.card
        val cardUniqueHash = card.uniqueHash
        // Removes every card with the matching hash; if no list is loaded, cards stays null.
        return oldState.copy(
            cards = oldState.cards?.toMutableList()?.apply {
                removeAll { it.uniqueHash == cardUniqueHash }
            }?.toList(),
            removeCardStatuses = oldState.removeCardStatuses.toMutableMap()
                .apply { put(cardUniqueHash, SingleEvent(LceStatus.Success(card))) }
                .toMap()
        )
    }

    private fun getUpdatedStateWithRemoveCardFailureAction(
        oldState: MyCardsState,
        action: MyCardsAction.RemoveCardFailure
    ): MyCardsState {
        val card = action.card
        return oldState.copy(
            removeCardStatuses = oldState.removeCardStatuses.toMutableMap()
                .apply { put(card.uniqueHash, SingleEvent(LceStatus.Failure(throwable = action.throwable, extra = card))) }
                .toMap()
        )
    }

    private fun getUpdatedStateWithSetDefaultCardInFlightAction(
        oldState: MyCardsState,
        action: MyCardsAction.SetDefaultCardInFlight
    ): MyCardsState {
        val card = action.card
        return oldState.copy(
            setDefaultCardStatuses = oldState.setDefaultCardStatuses.toMutableMap()
                .apply { put(card.uniqueHash, SingleEvent(LceStatus.InFlight(card))) }
                .toMap()
        )
    }

    private fun getUpdatedStateWithSetDefaultCardSuccessAction(
        oldState: MyCardsState,
        action: MyCardsAction.SetDefaultCardSuccess
    ): MyCardsState {
        val card = action.card
        val cardUniqueHash = card.uniqueHash
        return oldState.copy(
            cards = oldState.cards?.toMutableList()?.apply {
                // Mutates the copied list in place; the value it returns is that same list.
                updateDefaultCardStatusInList(
                    mutableCardList = this,
                    cardUniqueHashWithNewDefaultStatus = cardUniqueHash
                )
            }?.toList(),
            setDefaultCardStatuses = oldState.setDefaultCardStatuses.toMutableMap()
                .apply { put(cardUniqueHash, SingleEvent(LceStatus.Success(card))) }
                .toMap()
        )
    }

    private fun getUpdatedStateWithSetDefaultCardFailureAction(
        oldState: MyCardsState,
        action: MyCardsAction.SetDefaultCardFailure
    ): MyCardsState {
        val card = action.card
        return oldState.copy(
            setDefaultCardStatuses = oldState.setDefaultCardStatuses.toMutableMap()
                .apply { put(card.uniqueHash, SingleEvent(LceStatus.Failure(throwable = action.throwable, extra = card))) }
                .toMap()
        )
    }

    // endregion

    // region Utils

    private fun updateDefaultCardStatusInList(
        mutableCardList: MutableList<Card>,
        cardUniqueHashWithNewDefaultStatus: String
    ): List<Card> {
        // Example: for [A default, B, C] and C's hash, the scan finds old index 0 and new index 2,
        // A is set non-default, and C is copied as default and moved to index 0, giving [C, A, B].
        // If the hash matches no card, only the old default flag is cleared. If the new card was
        // already default, its flag is first cleared, then restored as it moves to the top.
        if (mutableCardList.isNotEmpty()) {
            // Clears the old default flag and moves the new default card to the top of the list
            var oldDefaultCardIndex: Int = -1
            var newDefaultCardIndex: Int = -1
            // Only the first default card and the first hash match are recorded; later duplicates
            // are left as they are.
            for ((index, card) in mutableCardList.withIndex()) {
                if (oldDefaultCardIndex == -1 && card.isDefaultCard) oldDefaultCardIndex = index
                if (newDefaultCardIndex == -1 && card.uniqueHash == cardUniqueHashWithNewDefaultStatus) newDefaultCardIndex = index
            }
            if (oldDefaultCardIndex != -1) mutableCardList[oldDefaultCardIndex] = mutableCardList[oldDefaultCardIndex]
                .copy(isDefaultCard = false)
            if (newDefaultCardIndex != -1) {
                val card = mutableCardList[newDefaultCardIndex].copy(isDefaultCard = true)
                // Removing before inserting at 0 keeps the other cards in their relative order.
                mutableCardList.removeAt(newDefaultCardIndex)
                mutableCardList.add(0, card)
            }
        }
        return mutableCardList
    }

    // endregion
}
