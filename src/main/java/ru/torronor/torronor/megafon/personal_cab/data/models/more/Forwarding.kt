/*
 * Describes one forwarding entry read from JSON. Only enabled is mutable, and the optional error
 * text defaults to null.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.more

import com.google.gson.annotations.SerializedName

data class Forwarding(
    @SerializedName("type")
    val type: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("enabled")
    var enabled: Boolean? = false,
    @SerializedName("is_processed")
    val isProcessed: Boolean? = true,
    @SerializedName("error_text")
    val errorText: String? = null
)
