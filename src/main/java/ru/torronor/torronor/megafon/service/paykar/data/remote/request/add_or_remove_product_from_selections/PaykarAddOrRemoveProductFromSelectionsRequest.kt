/*
 * Request body carrying one product's details, with quantity kept as a string, plus a list of
 * per-selection actions.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.request.add_or_remove_product_from_selections

data class PaykarAddOrRemoveProductFromSelectionsRequest(
    val product_id: Int,
    val title: String,
    val quantity: String,
    val picture: String,
    val base_unit: String,
    val actions: List<Action>
) {
    data class Action(
        val action: String,
        val selection_id: Int
    )
}
