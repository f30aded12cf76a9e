/*
 * Gson request body of amount, shop index and external id, each defaulting to null.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.game

import com.google.gson.annotations.SerializedName

data class GetCoinGameBody(
    @SerializedName("amount")
    var amount: Int? = null,

    @SerializedName("shop_index")
    var shopIndex: Int? = null,

    @SerializedName("external_id")
    var externalId: String? = null
)
