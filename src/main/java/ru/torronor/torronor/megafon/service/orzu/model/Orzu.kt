/*
 * Holds client data and limits under the same JSON keys MainOrzu uses, without count or tranches.
 */
package ru.torronor.torronor.megafon.service.orzu.model

import com.google.gson.annotations.SerializedName

data class Orzu(
    @SerializedName("client_data")
    val orzuClientData: OrzuClientData? = null,
    @SerializedName("client_limits")
    val orzuClientLimit: OrzuClientLimit? = null
)
