/*
 * Pairs a search query string with an integer id for search history.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.service

data class SearchHistoryItem(
    val id: Int,
    val query: String
)
