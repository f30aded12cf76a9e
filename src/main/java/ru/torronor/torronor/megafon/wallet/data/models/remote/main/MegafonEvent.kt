/*
 * Holds WalletRoot's wallet_popular entry: an image string, and a vendor id that Gson reads from
 * the JSON key "vendor".
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.main

import com.google.gson.annotations.SerializedName

data class MegafonEvent(
    val image: String,
    @SerializedName("vendor")
    val vendorId: Int
)
