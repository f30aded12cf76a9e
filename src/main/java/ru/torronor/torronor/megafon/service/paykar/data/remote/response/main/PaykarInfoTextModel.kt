/*
 * Holds a title and text, plus an optional type id defaulting to null.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.main

data class PaykarInfoTextModel(
    val if_product_is_not_available_type_id: Int? = null,
    val title: String,
    val text: String
)
