package ru.mivitra.finances.interactors.check

/**
 * Состояние проверки checkPoint
 */
object EmailCheckStateId {
    /**
     * Включена
     */
    const val ENABLE = 1

    /**
     * Отключена
     */
    const val DISABLE = 0
}
