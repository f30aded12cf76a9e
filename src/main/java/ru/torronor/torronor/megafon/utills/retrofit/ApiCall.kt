/*
 * Wraps a Retrofit call so callers get a DataResponse instead of an exception. It comes either
 * once from a suspend function or as a flow that emits Loading and then one Success or Error. Both
 * paths treat a 2xx with a null body as an error and try to parse a non-2xx error body as
 * ErrorResponse JSON for its message. Connection, timeout and unknown-host failures map to fixed
 * messages, and any other exception gets a generic one.
 */
package ru.torronor.torronor.megafon.utills.retrofit

import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import ru.torronor.torronor.megafon.registration.data.network.ErrorResponse
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

object ApiCall {

    /**
     * Throws only the caller's cancellation: every other outcome, including network failures,
     * comes back as a DataResponse; code is set only when the server answered.
     */
    suspend fun <T : Any> safeApiCall(call: suspend () -> Response<T>): DataResponse<T> {
        return try {
            val response = call()
            if (response.isSuccessful) {
                val servicesResponse = response.body()
                if (servicesResponse != null) {
                    DataResponse(data = servicesResponse, code = response.code())
                } else {
                    // A 2xx with no body, such as a 204, still gives a null-data response, but the
                    // status code is kept so callers can tell the cases apart.
                    DataResponse(data = null, errorMessage = "Ошибка", code = response.code())
                }
            } else {
                // The error body is read once and closed by use. If it is not valid ErrorResponse
                // JSON, Gson throws and control falls to the generic Exception branch, so the
                // status code is lost.
                val errorResponse = response.errorBody()?.charStream()?.use { it ->
                    val gson = Gson()
                    gson.fromJson(it, ErrorResponse::class.java)
                }
                val message = errorResponse?.message ?: "Ошибка"
                DataResponse(data = null, errorMessage = message, errorResponse = errorResponse, code = response.code())
            }
        } catch (e: ConnectException) {
            DataResponse(data = null, errorMessage = "Проверьте интернет соединение")
        } catch (e: SocketTimeoutException) {
            DataResponse(data = null, errorMessage = "Превышено время ожидания")
        } catch (e: UnknownHostException) {
            DataResponse(data = null, errorMessage = "Проверьте интернет соединение")
        } catch (e: CancellationException) {
            // This catch must stay before the Exception catch. CancellationException is itself an
            // Exception, so it would otherwise become an error response and break coroutine
            // cancellation.
            throw e
        } catch (e: Exception) {
            DataResponse(data = null, errorMessage = "Ошибка")
        }
    }

    /**
     * The flow is cold, so the call runs again on each collection. Unlike safeApiCall, no
     * DataResponse built here records the status code.
     */
    fun <T : Any> safeApiCallFlow(call: suspend () -> Response<T>): Flow<Resource<DataResponse<T>>> = flow {
        emit(Resource.Loading())
        val result: Resource<DataResponse<T>> = try {
            val response = call()
            if (response.isSuccessful) {
                val dataResponse = DataResponse(data = response.body())
                if (dataResponse.data != null) {
                    Resource.Success(dataResponse)
                } else {
                    Resource.Error(DataResponse(data = null, errorMessage = "Ошибка"))
                }
            } else {
                val errorResponse = response.errorBody()?.charStream()?.use { reader ->
                    val gson = Gson()
                    gson.fromJson(reader, ErrorResponse::class.java)
                }
                val message = errorResponse?.message ?: "Ошибка"
                val dataResponse = DataResponse<T>(data = null, errorMessage = message, errorResponse = errorResponse)
                Resource.Error(dataResponse)
            }
        } catch (e: ConnectException) {
            Resource.Error(DataResponse(data = null, errorMessage = "Проверьте интернет соединение"))
        } catch (e: SocketTimeoutException) {
            Resource.Error(DataResponse(data = null, errorMessage = "Превышено время ожидания"))
        } catch (e: UnknownHostException) {
            Resource.Error(DataResponse(data = null, errorMessage = "Проверьте интернет соединение"))
        } catch (e: Exception) {
            Log.e("TAG", "safeApiCallFlow: ${e.message}", )
            Resource.Error(DataResponse(data = null, errorMessage = "Ошибка"))
        }
        // The emit happens after the try, outside the catch blocks. An exception thrown by the
        // collector therefore propagates rather than being turned into an Error state.
        emit(result)
    }
}
