/*
 * Retrofit interface where a suspend PUT sends a PushToken with the given Authorization header. It
 * returns the raw Response for inspection.
 */
package ru.torronor.torronor.megafon.app.data.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import ru.torronor.torronor.megafon.app.data.models.PushToken

interface AppApi {
    @PUT("api/v1/push_token")
    suspend fun sendPushToken(
        @Header("Authorization") bearerToken: String,
        @Body pushToken: PushToken
    ): Response<PushToken>
}
