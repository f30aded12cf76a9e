/*
 * Gson model for a minimum and maximum passover pair; either value stays null when absent.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.remains

import com.google.gson.annotations.SerializedName

data class GiftDiscountResponse(
    @SerializedName("min_passover") var minPassover: Int? = null,
    @SerializedName("max_passover") var maxPassover: Int? = null
)
