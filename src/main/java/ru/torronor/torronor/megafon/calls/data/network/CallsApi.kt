package ru.torronor.torronor.megafon.calls.data.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ru.torronor.torronor.megafon.calls.data.models.CallsLogBody

/**
 * Retrofit interfaces that defines the structure of the Calls API endpoints are declared here.
 */
interface CallsApi {

	/**
	 * Returns Response<Void> so the caller can still check the HTTP status even though no body is
	 * expected.
	 */
	@POST("api/v1/calls/logger")
	suspend fun sendLog(
		@Header("Authorization") bearerToken: String,
		@Header("device_id") deviceId : String,
		@Body callLogBody: CallsLogBody
	): Response<Void>
}
