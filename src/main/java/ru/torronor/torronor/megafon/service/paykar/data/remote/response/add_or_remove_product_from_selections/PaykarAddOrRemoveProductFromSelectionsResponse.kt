/*
 * Holds a message string and a list of CustomSelection values, using the type from the main
 * response package.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.add_or_remove_product_from_selections

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.CustomSelection

data class PaykarAddOrRemoveProductFromSelectionsResponse(
    val message : String,

    val selections : List<CustomSelection>
)
