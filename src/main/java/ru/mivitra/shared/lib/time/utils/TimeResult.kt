/*
 * Pairs a MessageTimeUnit with how many of it findTimePeriod counted.
 */
package ru.mivitra.shared.lib.time.utils

data class TimeResult(val timeUnit: MessageTimeUnit, val count: Long)
