/*
 * Request body for a game transaction, where each mutable property maps through SerializedName to
 * a snake_case JSON key such as game_key or transaction_id.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.game

import com.google.gson.annotations.SerializedName

data class TransactionGameBody(
    @SerializedName("game_key")
    var gameKey: Int,
    @SerializedName("price")
    var price: Int,
    @SerializedName("data")
    var data: String,
    @SerializedName("transaction_id")
    var transactionId: String
)
