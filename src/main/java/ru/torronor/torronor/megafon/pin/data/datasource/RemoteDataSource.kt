/*
 * Forwards PIN, passport and wallet-code requests to the PinApi client. Each method takes a raw
 * token, passes it on as "Bearer " plus the token, and runs the call inside ApiCall.safeApiCall,
 * so callers get a DataResponse instead of a bare Retrofit Response. The class keeps no state
 * besides that one client.
 */
package ru.torronor.torronor.megafon.pin.data.datasource

import retrofit2.Response
import ru.torronor.torronor.megafon.pin.data.models.DeleteWalletCodeBody
import ru.torronor.torronor.megafon.pin.data.models.DeleteWalletCodeResponse
import ru.torronor.torronor.megafon.pin.data.models.SetPinBody
import ru.torronor.torronor.megafon.pin.data.models.ValidatePassportBody
import ru.torronor.torronor.megafon.pin.data.models.ValidatePassportResponse
import ru.torronor.torronor.megafon.pin.data.network.PinApi
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class RemoteDataSource {
    /**
     * Fetched once when the data source is created and shared by all four methods below.
     */
    private val api: PinApi = RetrofitClient.getPinApi()

    suspend fun setOrChangePinCode(token: String, pinBody: SetPinBody): DataResponse<String> {
        return ApiCall.safeApiCall<String> { api.setOrChangePinCode("Bearer $token", pinBody) }
    }

    suspend fun validatePinCode(token: String, pinCode: String): DataResponse<String> {
        return ApiCall.safeApiCall<String> { api.validatePinCode("Bearer $token", pinCode) }
    }

    suspend fun validatePassportId(token: String, passportId: String): DataResponse<ValidatePassportResponse> {
        return ApiCall.safeApiCall<ValidatePassportResponse> {
            // The bare passport id is wrapped in a ValidatePassportBody before sending, and the
            // explicit type fixes the block's result as Response<ValidatePassportResponse>.
            val response: Response<ValidatePassportResponse> =
                api.validatePassportId("Bearer $token", ValidatePassportBody(passportId = passportId))
            response
        }
    }

    suspend fun deleteWalletCode(
        token: String,
        deleteWalletCodeBody: DeleteWalletCodeBody
    ): DataResponse<DeleteWalletCodeResponse> {
        return ApiCall.safeApiCall<DeleteWalletCodeResponse> {
            api.deleteWalletCode("Bearer $token", deleteWalletCodeBody)
        }
    }
}
