/*
 * A thin pass-through layer: each method forwards its arguments unchanged to RemoteDataSource and
 * returns that DataResponse as is, with no caching or mapping.
 */
package ru.torronor.torronor.megafon.pin.data.repository

import ru.torronor.torronor.megafon.pin.data.datasource.RemoteDataSource
import ru.torronor.torronor.megafon.pin.data.models.DeleteWalletCodeBody
import ru.torronor.torronor.megafon.pin.data.models.DeleteWalletCodeResponse
import ru.torronor.torronor.megafon.pin.data.models.SetPinBody
import ru.torronor.torronor.megafon.pin.data.models.ValidatePassportResponse
import ru.torronor.torronor.megafon.utills.enums.DataResponse

class PinRepository {

    /**
     * Created per repository instance, so two PinRepository objects each hold their own
     * RemoteDataSource.
     */
    private val remoteDataSource = RemoteDataSource()

    suspend fun setOrChangePinCode(token: String, pinBody: SetPinBody): DataResponse<String> =
        remoteDataSource.setOrChangePinCode(token, pinBody)

    suspend fun validatePinCode(token: String, pinCode: String): DataResponse<String> =
        remoteDataSource.validatePinCode(token, pinCode)

    /**
     * The API takes a ValidatePassportBody, but this method passes the passport number on as a
     * plain string.
     */
    suspend fun validatePassportId(token: String, passportId: String): DataResponse<ValidatePassportResponse> =
        remoteDataSource.validatePassportId(token, passportId)

    suspend fun deleteWalletCode(token: String, deleteWalletCodeBody: DeleteWalletCodeBody): DataResponse<DeleteWalletCodeResponse> =
        remoteDataSource.deleteWalletCode(token, deleteWalletCodeBody)

}
