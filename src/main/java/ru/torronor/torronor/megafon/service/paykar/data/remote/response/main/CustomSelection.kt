/*
 * Holds one custom selection; pictures may be null, not just empty.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.main

data class CustomSelection(
    val selection_id: Int,
    val title: String,
    val quantity_text: String,
    val pictures: List<String>?
)
