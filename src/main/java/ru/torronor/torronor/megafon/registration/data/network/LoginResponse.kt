package ru.torronor.torronor.megafon.registration.data.network

import com.google.gson.annotations.SerializedName

/**
 * Answer of api/v1/auth/login (and of the personal cabinet's login and game token calls): the
 * session token.
 */
data class LoginResponse(
    @SerializedName("token")
    val token: String
)
