/*
 * Request body adding one product, with its title, picture, unit and string quantity, to one
 * selection.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.request.selection_add_product

data class SelectionAddProductRequest(
    val selection_id: Int,
    val product_id: Int,
    val title: String,
    val quantity: String,
    val picture: String,
    val base_unit: String
)
