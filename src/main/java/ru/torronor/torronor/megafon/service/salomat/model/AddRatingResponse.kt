/*
 * Result of submitting a rating: a success flag and an accompanying message.
 */
package ru.torronor.torronor.megafon.service.salomat.model

import com.google.gson.annotations.SerializedName

data class AddRatingResponse(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
)
