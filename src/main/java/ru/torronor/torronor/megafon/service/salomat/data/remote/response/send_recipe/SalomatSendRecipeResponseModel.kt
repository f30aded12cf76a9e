/*
 * Holds a numeric status, a message, a location id and a type from a remote response; unlike the
 * recipe model, it is not Parcelable.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.response.send_recipe

data class SalomatSendRecipeResponseModel (
    val status: Int,
    val message: String,
    val location_id: String,
    val type: String
)
