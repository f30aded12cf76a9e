/*
 * Gson request body that sends a single receiver string under the key receiver.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.transfers

import com.google.gson.annotations.SerializedName

data class BodyTransferByPhoneNumber(
    @SerializedName("receiver") var receiver: String,
)
