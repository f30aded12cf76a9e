/*
 * Request body for deleting a wallet code; Gson writes requestId as "request_id".
 */
package ru.torronor.torronor.megafon.pin.data.models

import com.google.gson.annotations.SerializedName

data class DeleteWalletCodeBody(
    val code: String,
    @SerializedName("request_id") val requestId: String,
)
