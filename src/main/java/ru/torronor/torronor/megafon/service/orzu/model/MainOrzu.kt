/*
 * Models a JSON payload holding client data, client limits, a total count and tranches.
 */
package ru.torronor.torronor.megafon.service.orzu.model

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave the objects and the list null, and totalCount zero.
 */
data class MainOrzu(
    @SerializedName("client_data")
    val orzuClientData: OrzuClientData? = null,
    @SerializedName("client_limits")
    val orzuClientLimit: OrzuClientLimit? = null,
    @SerializedName("total_count")
    val totalCount: Int = 0,
    @SerializedName("tranches")
    val tranches: List<OrzuTranches>? = null
)
