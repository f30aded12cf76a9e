/*
 * Holds one bonus balance entry from JSON: a date, the remaining amount and its unit, all as
 * nullable strings.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import com.google.gson.annotations.SerializedName

data class Bonuses(
        @SerializedName("date")
        var date: String? = null,

        @SerializedName("rest")
        var rest: String? = null,

        @SerializedName("bonus_unit")
        var bonusUnit: String? = null
)
