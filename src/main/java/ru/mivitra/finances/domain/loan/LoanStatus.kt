package ru.mivitra.finances.domain.loan

/**
 * Статусы кредита
 */
enum class LoanStatus {

    /**
     * Неизвестный статус
     */
    UNKNOWN,

    /**
     * Кредит активен и не просрочен
     */
    ACTIVE_NOT_OVERDUE,

    /**
     * Кредит закрыт
     */
    CLOSED,

    /**
     * Кредит активен и просрочен
     */
    ACTIVE_OVERDUE,
}
