/*
 * Groups the regular and custom selections under one title; the text and maximum count may be
 * absent.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.main

data class Selections(
    val selection: List<Selection>,
    val custom_selections: List<CustomSelection>,
    val title: String,
    val new_selection_text: String?,
    val maximum_selection_count: Int?
)
