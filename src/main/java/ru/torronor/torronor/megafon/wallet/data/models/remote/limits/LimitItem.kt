/*
 * One limit row: a title and subtitle, used and remaining amounts kept as strings, the available
 * share as a float, and an Icons pair for dark and light themes.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.limits

import com.google.gson.annotations.SerializedName

data class LimitItem(
    @SerializedName("title")
    var title: String,
    @SerializedName("sub_title")
    var subTitle: String,
    @SerializedName("used_limit")
    var usedLimit: String,
    @SerializedName("remaining_limit")
    var remainingLimit: String,
    @SerializedName("percentage_available_limit")
    var percentageAvailableLimit: Float,
    @SerializedName("icons")
    var icons: Icons
)
