/*
 * Gson model of a car; all four fields are nullable Strings, so even issue_year arrives as text.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

data class Car(
        @SerializedName("model") var model: String? = null,
        @SerializedName("marka") var marka: String? = null,
        @SerializedName("issue_year") var issueYear: String? = null,
        @SerializedName("gos_number") var gosNumber: String? = null
)
