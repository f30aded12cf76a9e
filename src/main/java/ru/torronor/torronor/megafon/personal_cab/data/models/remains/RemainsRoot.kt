/*
 * Top-level remains response; the JSON key "packs" fills own.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.remains

import com.google.gson.annotations.SerializedName

/**
 * packGift starts as an empty PackGift, but an explicit JSON null replaces it.
 */
data class RemainsRoot(
    @SerializedName("packs")
    val own: Own? = null,

    @SerializedName("accessible")
    val accessible: Accessible? = null,

    @SerializedName("pack_gift")
    var packGift: PackGift? = PackGift()
)
