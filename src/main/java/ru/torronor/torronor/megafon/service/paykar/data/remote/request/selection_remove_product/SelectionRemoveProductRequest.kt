/*
 * Immutable value holding two integer ids, selection_id and product_id, compared by value.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.request.selection_remove_product

data class SelectionRemoveProductRequest(
    val selection_id : Int,

    val product_id : Int
)
