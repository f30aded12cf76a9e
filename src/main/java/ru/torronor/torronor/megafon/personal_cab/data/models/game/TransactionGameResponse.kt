/*
 * Result of a game transaction: a status and a data string, both defaulted so the class can be
 * constructed without arguments.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.game

import com.google.gson.annotations.SerializedName

data class TransactionGameResponse(
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("data")
    var data: String = ""
)
