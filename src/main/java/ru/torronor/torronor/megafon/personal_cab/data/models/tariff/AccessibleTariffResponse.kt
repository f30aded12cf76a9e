/*
 * Gson response model for available tariffs: a list of rate plans plus an optional constructor,
 * either of which stays null when absent.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

import com.google.gson.annotations.SerializedName

data class AccessibleTariffResponse(
    @field:SerializedName("rate_plans")
    val ratePlans: List<Tariff>? = null,

    @field:SerializedName("constructor")
    val tariffConstructor: TariffConstructor? = null
)
