/*
 * Pairs a title with a list of items of any type.
 */
package ru.torronor.torronor.megafon.service.bima.model

data class BimaTypesModel<T>(
    val title: String,
    val list: List<T>,
)
