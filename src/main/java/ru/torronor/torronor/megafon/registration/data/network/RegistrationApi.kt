/*
 * Retrofit interface for three auth endpoints: account lookup by device, registration, and login
 * with an SMS code.
 */
package ru.torronor.torronor.megafon.registration.data.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import ru.torronor.torronor.megafon.personal_cab.data.models.accounts.AccountToPass
import ru.torronor.torronor.megafon.registration.data.models.RegistrationBody
import ru.torronor.torronor.megafon.registration.data.models.RegistrationResponse

interface RegistrationApi {

    /**
     * The device id is sent as an HTTP header, not as a query parameter.
     */
    @GET("api/v1/auth/account")
    suspend fun getAccountsByDeviceId(
        @Header("device_id") deviceId: String,
    ): Response<List<AccountToPass>>

    @POST("api/v1/auth/registration")
    suspend fun registerAbonent(
        @Body registrationBody: RegistrationBody
    ): Response<RegistrationResponse>

    /**
     * Retrofit Response wrappers do not throw on error statuses, so callers must check success and
     * read the error body themselves.
     */
    @POST("api/v1/auth/login")
    suspend fun loginAbonent(
        @Body loginBody: LoginBody
    ): Response<LoginResponse>
}
