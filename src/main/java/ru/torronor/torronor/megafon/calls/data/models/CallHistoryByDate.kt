/*
 * A CallHistoryRV case carrying an id, a date and an optional history row.
 */
package ru.torronor.torronor.megafon.calls.data.models

data class CallHistoryByDate(
    val id: Long,
    val callHistory: CallHistory? = null,
    val date: Long
) : CallHistoryRV()
