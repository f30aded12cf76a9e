/*
 * Holds one bonus history entry decoded by Gson, with each snake_case JSON key mapped to a
 * property through @SerializedName; dates stay as unparsed strings.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import com.google.gson.annotations.SerializedName

/**
 * Only packId and the two dates have no defaults, and every property is var, so a decoded entry
 * can be edited in place.
 */
data class BonusHistoryItem (
    @SerializedName("pack_id")
    var packId: Int,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("activation_date")
    var activationDate: String,
    @SerializedName("expire_date")
    var expireDate: String,
    @SerializedName("receiver")
    var receiver: String? = null,
    @SerializedName("expire_date_str")
    var expireDateStr: String? = null,
    @SerializedName("icon_url")
    var iconUrl: String? = null,
    @SerializedName("unit")
    var unit: String? = null,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("icon_type")
    var iconType: Int = 0

)
