/*
 * Holds one cashback merchant parsed from JSON by Gson; percentage_str and image_name keys map to
 * camel-case properties, while info, locations and contacts may be null.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.cashback

import com.google.gson.annotations.SerializedName

data class CashbackMerchantRoot(
    val name: String,
    val category_name: String,
    val percentage: Int,
    @SerializedName("percentage_str")
    val percentageStr: String,
    val type: String,
    @SerializedName("image_name")
    val imageName: String,
    val description: Description,
    val info: List<Info>? = null,
    val locations: List<Location>? = null,
    val contacts: List<Contact>? = null,
)
