/*
 * Passes push token sends on to the RemoteDataSource it creates itself. It adds no logic and
 * returns the DataResponse unchanged.
 */
package ru.torronor.torronor.megafon.app.data.repository

import ru.torronor.torronor.megafon.app.data.datasource.RemoteDataSource
import ru.torronor.torronor.megafon.app.data.models.PushToken
import ru.torronor.torronor.megafon.utills.enums.DataResponse

class AppRepository {
    private val dataSource = RemoteDataSource()

    suspend fun sendPushToken(token: String, pushToken: PushToken): DataResponse<PushToken> =
        dataSource.sendPushToken(token, pushToken)

}
