/*
 * Results of three card operations (loading the list, removing a card, setting the default card),
 * each reported in three phases: in flight, success and failure.
 */
package ru.mivitra.finances.domain.mycards

import ru.mivitra.finances.domain.cards.Card
import ru.mivitra.finances.domain.common.Action

sealed class MyCardsAction : Action() {
    object GetCardsInFlight : MyCardsAction()
    class GetCardsSuccess(val cards: List<Card>) : MyCardsAction()
    class GetCardsFailure(val throwable: Throwable) : MyCardsAction()

    /**
     * Unlike loading, the remove and set-default actions carry the affected Card in every phase,
     * failure included.
     */
    class RemoveCardInFlight(val card: Card) : MyCardsAction()
    class RemoveCardSuccess(val card: Card) : MyCardsAction()
    class RemoveCardFailure(val throwable: Throwable, val card: Card) : MyCardsAction()

    class SetDefaultCardInFlight(val card: Card) : MyCardsAction()
    class SetDefaultCardSuccess(val card: Card) : MyCardsAction()
    class SetDefaultCardFailure(val throwable: Throwable, val card: Card) : MyCardsAction()
}
