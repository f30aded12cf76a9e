/*
 * Carries client details and credit limits parsed from JSON, and both stay null when their keys
 * are missing.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.orzu

import com.google.gson.annotations.SerializedName

data class Orzu(
    @SerializedName("client_data")
    val orzuClientData: OrzuClientData? = null,
    @SerializedName("client_limits")
    val orzuClientLimit: OrzuClientLimit? = null
)
