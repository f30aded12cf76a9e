/*
 * Holds the planned operations of one tranche together with that tranche, as Gson parses them from
 * JSON.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.orzu

import com.google.gson.annotations.SerializedName
import ru.torronor.torronor.megafon.service.orzu.model.OrzuTranches

data class OperationsResponse(
    @SerializedName("plan_opers")
    val planOpers: List<OrzuOperations>? = null,
    @SerializedName("tranch")
    val tranche: OrzuTranches? = null,
)
