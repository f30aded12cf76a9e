/*
 * Describes one bonus offer decoded from JSON by Gson, pairing an integer price with a unit
 * string.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import com.google.gson.annotations.SerializedName

/**
 * Gson bypasses the constructor here because no no-argument constructor exists, so a missing
 * is_gift reads as false, not the default true.
 */
data class BonusItem(
    val name: String,
    @SerializedName("type_id")
    val typeId: Int,
    @SerializedName("pack_id")
    val packId: Int,
    val price: Int,
    val enabled: Boolean = false,
    val unit: String,
    @SerializedName("is_gift")
    val isGift: Boolean = true
)
