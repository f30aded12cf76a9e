package ru.mivitra.finances.domain.addcard

import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent

/**
 * Состояние модуля привязки карты
 */
data class AddCardState(

	val urlsForAddingCard: UrlsForAddingCard? = null,

	val getUrlsForAddingCardStatus: SingleEvent<LceStatus<Any>>? = null
)
