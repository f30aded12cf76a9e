/*
 * Sends the device push token to the backend through AppApi. The call is wrapped in
 * ApiCall.safeApiCall, so callers get a DataResponse.
 */
package ru.torronor.torronor.megafon.app.data.datasource

import ru.torronor.torronor.megafon.app.data.models.PushToken
import ru.torronor.torronor.megafon.app.data.network.AppApi
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class RemoteDataSource {
    private val appApi: AppApi = RetrofitClient.getAppApi()

    /**
     * The token argument is raw, and the Bearer prefix is added here.
     */
    suspend fun sendPushToken(token: String, pushToken: PushToken): DataResponse<PushToken> =
        ApiCall.safeApiCall { appApi.sendPushToken("Bearer $token", pushToken) }
}
