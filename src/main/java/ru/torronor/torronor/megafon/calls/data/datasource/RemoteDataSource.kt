/*
 * Sends one call log to the server through the Retrofit calls API, with the token and device id
 * passed next to the body.
 */
package ru.torronor.torronor.megafon.calls.data.datasource

import ru.torronor.torronor.megafon.calls.data.models.CallsLogBody
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class RemoteDataSource {

    private val callsApi = RetrofitClient.getCallsApi()

    suspend fun sendLog(token: String, deviceId: String, callLogBody: CallsLogBody) {
        callsApi.sendLog(
            token,
            deviceId,
            callLogBody
        )
    }
}
