/*
 * Holds the reply to a rating submission as Gson reads it: a status flag and a message, each null
 * when the JSON lacks it.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.response.add_rating

import com.google.gson.annotations.SerializedName

data class AddRatingResponse(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null
)
