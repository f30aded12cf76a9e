package ru.mivitra.finances.domain.addcard

import ru.mivitra.finances.domain.common.Intent

/**
 * Список всех интентов, доступных для обработки
 */
sealed class AddCardIntent : Intent() {

	/**
	 * Инициализация экрана модуля привязки карты
	 */
	object OnOpenScreen: AddCardIntent()
}
