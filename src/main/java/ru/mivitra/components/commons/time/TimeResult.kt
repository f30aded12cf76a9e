/*
 * Holds a period as a unit plus its count, as built by findTimePeriod.
 */
package ru.mivitra.components.commons.time

data class TimeResult(val timeUnit: MessageTimeUnit, val count: Long)
