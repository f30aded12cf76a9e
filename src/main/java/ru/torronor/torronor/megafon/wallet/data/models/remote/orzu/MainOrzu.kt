/*
 * Gson maps a JSON body onto client details, limits, a count and a tranche list.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.orzu

import com.google.gson.annotations.SerializedName
import ru.torronor.torronor.megafon.service.orzu.model.OrzuTranches

/**
 * Keys absent from the JSON keep these defaults, so totalCount reads 0 and the other fields read
 * null.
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
