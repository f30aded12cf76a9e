/*
 * Response body parsed by Gson: a status code plus nullable message and location_id fields.
 */
package ru.torronor.torronor.megafon.registration.data.network

import com.google.gson.annotations.SerializedName

data class CustomResponse(
    val status: Int = 0,

    @SerializedName("message")
    val message: String?,

    @SerializedName("location_id")
    val locationId: String?
)
