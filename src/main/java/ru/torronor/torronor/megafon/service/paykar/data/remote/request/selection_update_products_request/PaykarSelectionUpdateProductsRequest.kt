/*
 * Holds one selection_id and a list of nested Products entries, each pairing a product_id with a
 * quantity.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.request.selection_update_products_request

data class PaykarSelectionUpdateProductsRequest(
    val selection_id : Int,

    val products : List<Products>
) {
    /**
     * The quantity is kept as a String, not a number.
     */
    data class Products(
        val product_id: Int,

        val quantity: String
    )
}
