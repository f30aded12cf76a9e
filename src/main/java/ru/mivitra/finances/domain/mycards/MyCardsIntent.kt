/*
 * Requests for the card screen: open it, refresh or get the cards, select, remove or set a default
 * card, the matching Request variants, and showing an OK dialog.
 */
package ru.mivitra.finances.domain.mycards

import ru.mivitra.finances.domain.cards.Card
import ru.mivitra.finances.domain.common.Intent

sealed class MyCardsIntent : Intent() {
    object OnOpenScreen : MyCardsIntent()

    object RefreshCards : MyCardsIntent()

    object GetCards : MyCardsIntent()

    class SelectCard(val card: Card) : MyCardsIntent()

    class RemoveCard(val card: Card) : MyCardsIntent()

    class SetDefaultCard(val card: Card) : MyCardsIntent()

    /**
     * Each Request variant pairs with SelectCard, RemoveCard or SetDefaultCard above and carries
     * the same Card.
     */
    class RequestSelectCard(val card: Card) : MyCardsIntent()

    class RequestRemoveCard(val card: Card) : MyCardsIntent()

    class RequestSetDefaultCard(val card: Card) : MyCardsIntent()

    /**
     * Title and body are both optional and default to null.
     */
    class ShowOkDialog(val title: String? = null, val body: String? = null) : MyCardsIntent()
}
