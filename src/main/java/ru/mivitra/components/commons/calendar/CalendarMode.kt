package ru.mivitra.components.commons.calendar

/**
 * Определяет режим отображения календаря.
 */
enum class CalendarMode {
    /** Основной режим отображения календаря. */
    COMMON,

    /**
     * Этот режим используется для выбора периода для отчета.
     */
    SELECT_PERIOD_TO_REPORT
}
