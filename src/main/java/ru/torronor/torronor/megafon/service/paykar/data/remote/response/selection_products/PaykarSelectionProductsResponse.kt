/*
 * Carries selection products plus a missing-products flag, count and text; every field may be
 * null.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.selection_products

data class PaykarSelectionProductsResponse(
    val has_missing_products: Boolean?,
    val missing_products: Int?,
    val missing_products_text: String?,
    val products: List<SelectionProduct>?
)
