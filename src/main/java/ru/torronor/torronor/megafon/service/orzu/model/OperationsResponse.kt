/*
 * Pairs a JSON list of planned operations with a single tranche, both nullable and null when their
 * keys are absent.
 */
package ru.torronor.torronor.megafon.service.orzu.model

import com.google.gson.annotations.SerializedName

data class OperationsResponse(
    @SerializedName("plan_opers")
    val planOpers: List<OrzuOperations>? = null,
    @SerializedName("tranch")
    val tranche: OrzuTranches? = null
)
