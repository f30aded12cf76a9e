/*
 * Login request body: Gson writes the SMS code, request id and wallet flag under snake_case keys.
 */
package ru.torronor.torronor.megafon.registration.data.network

import com.google.gson.annotations.SerializedName

data class LoginBody (
    @SerializedName("code") val smsCode: String,
    @SerializedName("request_id") val requestId: String,
    @SerializedName("create_wallet") val createWallet: Boolean
)
