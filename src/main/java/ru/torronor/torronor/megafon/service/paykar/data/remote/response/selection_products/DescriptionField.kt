/*
 * Pairs a title with its text as one entry of a product description.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.selection_products

data class DescriptionField(
    val text: String,
    val title: String
)
