package ru.mivitra.finances.domain.addcard

/**
 * Модель с URL-адресами для привязки карты
 * @param homeUrl URL-адрес карточки
 * @param successUrl URL-адрес успешной привязки карты
 */
data class UrlsForAddingCard(

	val homeUrl: String,

	val successUrl: String
)
