/*
 * Describes one service entry parsed by Gson, with a name, a type and three URLs. isLarge stays
 * null rather than false when its key is absent.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.services

import com.google.gson.annotations.SerializedName

data class WalletService(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("small_url")
    var smallUrl: String? = null,

    @SerializedName("large_url")
    var largeUrl: String? = null,

    @SerializedName("is_large")
    var isLarge: Boolean? = null
)
