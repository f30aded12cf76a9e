/*
 * Holds a description's free text and its list of titled fields.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.selection_products

data class ProductDescription(
    val description_fields: List<DescriptionField>,
    val description_text: String
)
