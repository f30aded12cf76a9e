package ru.mivitra.finances.domain.addcard

import ru.mivitra.finances.domain.common.Action

/**
 * Список всех действий, доступных для обработки
 */
sealed class AddCardAction : Action() {

	// region Запрос URL-адресов

	/**
	 * Действие перед отправкой запроса URL-адресов для привязки карты
	 */
	object GetUrlsForAddingCardInFlight: AddCardAction()

	/**
	 * Действие об успешном получении URL-адресов для привязки карты
	 * @param urls модель с URL-адресами для привязки карты
	 * @see AddCardState#urlsForAddingCard
	 */
	class GetUrlsForAddingCardSuccess(val urls: UrlsForAddingCard): AddCardAction()

	/**
	 * Действие о неуспешном получении URL-адресов для привязки карты
	 * @param throwable причина ошибки
	 * @see SingleEvent
	 * @see AddCardState#getUrlsForAddingCardStatus
	 */
	class GetUrlsForAddingCardFailure(val throwable: Throwable): AddCardAction()

	// endregion Запрос URL-адресов
}
