/*
 * Gson model pairing an optional Info header with a nullable list of Bonuses; either may be
 * absent.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import com.google.gson.annotations.SerializedName

data class ExpiredBonuses(
    @SerializedName("info")
    var info: Info? = null,
    @SerializedName("bonuses")
    var bonuses: ArrayList<Bonuses>? = null
)
