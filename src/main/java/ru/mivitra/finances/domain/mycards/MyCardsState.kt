/*
 * Card screen state: the card list and its load status, both null by default, plus separate
 * per-card status maps for set-default and remove.
 */
package ru.mivitra.finances.domain.mycards

import ru.mivitra.finances.domain.cards.Card
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent

data class MyCardsState(
    val cards: List<Card>? = null,
    val getCardsStatus: SingleEvent<LceStatus<Any>>? = null,
    val setDefaultCardStatuses: Map<String, SingleEvent<LceStatus<Card>>> = mapOf(),
    val removeCardStatuses: Map<String, SingleEvent<LceStatus<Card>>> = mapOf()
)
