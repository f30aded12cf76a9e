package ru.mivitra.components.commons.time

/**
 * MINUTE turns milliseconds into minutes. Each later value is the ceiling count and the divisor
 * for the next unit.
 */
enum class MessageTimeUnit(val value: Long) {
    NOW(-1),
    MINUTE(60_000),
    HOUR(60),
    DAY(24),
    MONTH(30),
    YEAR(12)
}
