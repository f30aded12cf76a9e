/*
 * Sends a migration request through the Retrofit migration API and turns every outcome into a
 * DataResponse. On success it returns the body; otherwise it returns a Russian message with a
 * code. Exceptions never escape. Network failures, and success replies with no body or no usable
 * token, all map to code 1000.
 */
package ru.torronor.torronor.megafon.main.start.data.datasource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import ru.torronor.torronor.megafon.main.start.data.model.remote.MigrationBody
import ru.torronor.torronor.megafon.main.start.data.model.remote.MigrationResponse
import ru.torronor.torronor.megafon.main.start.data.network.MigrationApi
import ru.torronor.torronor.megafon.registration.data.network.ErrorResponse
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class RemoteDataSource {

    private val api: MigrationApi = RetrofitClient.getMigrationApi()

    suspend fun startRemoteMigration(migrationBody: MigrationBody): DataResponse<MigrationResponse> {
        return try {
            val response = api.startMigration(migrationBody)
            if (response.isSuccessful) {
                response.body()?.let { migrationResponse ->
                    if (migrationResponse.token != null && migrationResponse.token != "null" && migrationResponse.token != "") {
                        DataResponse(data = migrationResponse, code = response.code())
                    } else DataResponse(errorMessage = "Непредвиденная ошибка, при запросе", code = 1000)
                } ?: DataResponse(errorMessage = "Пустое значение", code = 1000)
            } else {
                response.errorBody()?.let { errorBody ->
                    val gson = Gson()
                    val type = object : TypeToken<ErrorResponse>() {}.type
                    // Reads the error body as an ErrorResponse and keeps the HTTP code, so a 401
                    // reply yields its message with code 401.
                    val errorResponse = gson.fromJson<ErrorResponse>(errorBody.charStream(), type)
                    DataResponse(errorMessage = errorResponse?.message ?: "Ошибка", code = response.code())
                } ?: DataResponse(errorMessage = "Ошибка")
            }
        } catch (e: ConnectException) {
            DataResponse(errorMessage = "Проверьте интернет соединение", code = 1000)
        } catch (e: SocketTimeoutException) {
            DataResponse(errorMessage = "Превышено время ожидания", code = 1000)
        } catch (e: UnknownHostException) {
            DataResponse(errorMessage = "Проверьте интернет соединение", code = 1000)
        } catch (e: Exception) {
            DataResponse(errorMessage = "Непредвиденная ошибка, при обновлении", code = 1000)
        }
    }

}
