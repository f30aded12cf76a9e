/*
 * Wraps the registration endpoints as suspend functions, each run through ApiCall.safeApiCall so
 * callers get a DataResponse rather than the raw API result. registerNewAbonent yields a
 * RegistrationResponse carrying a requestId. loginAbonent sends a requestId together with the SMS
 * code and a create-wallet flag. The same api instance serves all three calls.
 */
package ru.torronor.torronor.megafon.registration.data.datasource

import ru.torronor.torronor.megafon.personal_cab.data.models.accounts.AccountToPass
import ru.torronor.torronor.megafon.registration.data.models.RegistrationBody
import ru.torronor.torronor.megafon.registration.data.models.RegistrationResponse
import ru.torronor.torronor.megafon.registration.data.network.LoginBody
import ru.torronor.torronor.megafon.registration.data.network.LoginResponse
import ru.torronor.torronor.megafon.registration.data.network.RegistrationApi
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class RemoteDataSource {

    /**
     * Fetched from RetrofitClient once, when the data source is constructed, then reused by every
     * method.
     */
    private val api = RetrofitClient.getRegistrationDataApi()

    suspend fun registerNewAbonent(
        phone: String,
        deviceId: String,
        isHome: Boolean
    ): DataResponse<RegistrationResponse> {
        return ApiCall.safeApiCall {
            // Device type is always sent as 1; only phone, device ID and the home-account flag
            // vary per call.
            api.registerAbonent(
                RegistrationBody(
                    phone = phone,
                    deviceId = deviceId,
                    deviceType = 1,
                    isHomeAccount = isHome
                )
            )
        }
    }

    suspend fun loginAbonent(
        smsCode: String,
        requestId: String,
        createWallet: Boolean
    ): DataResponse<LoginResponse> {
        return ApiCall.safeApiCall {
            // The LoginBody arguments are positional, so their order must match its constructor.
            api.loginAbonent(LoginBody(smsCode, requestId, createWallet))
        }
    }

    /**
     * The device ID is the only input; the account list comes back wrapped in DataResponse.
     */
    suspend fun getAccountsByDeviceId(deviceId: String): DataResponse<List<AccountToPass>> {
        return ApiCall.safeApiCall { api.getAccountsByDeviceId(deviceId) }
    }
}
