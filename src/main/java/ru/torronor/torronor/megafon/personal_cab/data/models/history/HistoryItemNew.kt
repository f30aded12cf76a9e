/*
 * Pairs an id with an optional date and an optional HistoryItem, both null by default.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.history

data class HistoryItemNew(val id: Int, val date: String? = null, val historyItem: HistoryItem? = null)
