/*
 * Thin pass-through layer over RemoteDataSource. Each suspend method forwards its arguments
 * unchanged and returns that source's DataResponse as is. It adds no caching, mapping or error
 * handling.
 */
package ru.torronor.torronor.megafon.registration.data.repository

import ru.torronor.torronor.megafon.personal_cab.data.models.accounts.AccountToPass
import ru.torronor.torronor.megafon.registration.data.datasource.RemoteDataSource
import ru.torronor.torronor.megafon.registration.data.models.RegistrationResponse
import ru.torronor.torronor.megafon.registration.data.network.LoginResponse
import ru.torronor.torronor.megafon.utills.enums.DataResponse

class RegistrationRepository {

    /**
     * Created per repository instance rather than injected, so each repository owns its own data
     * source.
     */
    private val remoteDataSource = RemoteDataSource()

    /**
     * The phone, device id and home-account flag are passed straight on; the request built from
     * them is decided in the data source.
     */
    suspend fun registerUser(phone: String, deviceId: String, isHomeAccount: Boolean): DataResponse<RegistrationResponse> {
        return remoteDataSource.registerNewAbonent(phone, deviceId, isHomeAccount)
    }

    suspend fun loginUser(smsCode: String, requestId: String, isCreateWallet: Boolean): DataResponse<LoginResponse> {
        return remoteDataSource.loginAbonent(smsCode, requestId, isCreateWallet)
    }

    suspend fun getAccountsByDeviceId(deviceId: String): DataResponse<List<AccountToPass>> {
        return remoteDataSource.getAccountsByDeviceId(deviceId)
    }
}
