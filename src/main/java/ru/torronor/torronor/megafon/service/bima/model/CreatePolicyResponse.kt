/*
 * Response model; Gson fills its one field from JSON key session_d.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

data class CreatePolicyResponse(
        @SerializedName("session_d") var sessionD: String? = null
)
