/*
 * Gson-mapped reason text plus a nullable self_reason flag whose constructor default is false.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.csi

import com.google.gson.annotations.SerializedName

data class Reason(
    @SerializedName("self_reason")
    val selfReason: Boolean? = false,
    @SerializedName("reason")
    val reason: String
)
