package ru.mivitra.torronor.languageselector.ui

/**
 * Implementers return false to let the back press fall through unconsumed.
 */
interface BackPressedHandler {

    /**
     * Обрабатывает нажатие на кнопку назад.
     * Возвращает true если событие было обработано
     */
    fun onBackPressed(): Boolean
}
