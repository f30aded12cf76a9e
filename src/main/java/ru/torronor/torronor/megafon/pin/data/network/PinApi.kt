/*
 * Retrofit endpoints for the wallet PIN flow. Every call sends the token string unchanged as the
 * Authorization header and returns a Retrofit Response, so non-2xx statuses come back as values to
 * inspect rather than as exceptions.
 */
package ru.torronor.torronor.megafon.pin.data.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.torronor.torronor.megafon.pin.data.models.DeleteWalletCodeBody
import ru.torronor.torronor.megafon.pin.data.models.DeleteWalletCodeResponse
import ru.torronor.torronor.megafon.pin.data.models.SetPinBody
import ru.torronor.torronor.megafon.pin.data.models.ValidatePassportBody
import ru.torronor.torronor.megafon.pin.data.models.ValidatePassportResponse

interface PinApi {
    @POST("api/v1/wallet/code")
    suspend fun setOrChangePinCode(
        @Header("Authorization") bearerToken: String,
        @Body setPinBody: SetPinBody
    ): Response<String>

    /**
     * The PIN is placed in the URL path rather than in a request body.
     */
    @GET("api/v1/wallet/code/{pinCode}")
    suspend fun validatePinCode(
        @Header("Authorization") bearerToken: String,
        @Path("pinCode") pinCode: String
    ): Response<String>

    @POST("api/v1/wallet/passport")
    suspend fun validatePassportId(
        @Header("Authorization") bearerToken: String,
        @Body validatePassportBody: ValidatePassportBody
    ): Response<ValidatePassportResponse>

    @HTTP(method = "DELETE", path = "api/v1/wallet/code", hasBody = true)
    suspend fun deleteWalletCode(
        @Header("Authorization") bearerToken: String,
        @Body deleteWalletCodeBody: DeleteWalletCodeBody
    ): Response<DeleteWalletCodeResponse>
}
