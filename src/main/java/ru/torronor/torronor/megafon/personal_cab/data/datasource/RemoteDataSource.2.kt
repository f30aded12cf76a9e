package ru.torronor.torronor.megafon.personal_cab.data.datasource

import kotlinx.coroutines.flow.Flow
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.AccessiblePacksRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.LimitExchangeMinResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.personal_cab.data.models.service.AccessibleServices
import ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceRoot
import ru.torronor.torronor.megafon.personal_cab.data.network.PersonalCabApi
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.toBearer
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

/**
 * Wraps PersonalCabApi calls. Callers pass the bare token and each method adds the auth scheme
 * itself. The suspend methods return the DataResponse from ApiCall.safeApiCall, and the two Flow
 * methods emit it wrapped in Resource.
 */
class RemoteDataSource {

    /**
     * Read once when the instance is created.
     */
    private val api: PersonalCabApi = RetrofitClient.personalCabApi

    /**
     * The "Bearer " prefix is added here, so a token that already carries it would be sent with
     * the prefix twice.
     */
    suspend fun getLimitExchangeMin(token: String): DataResponse<LimitExchangeMinResponse> =
        ApiCall.safeApiCall { api.getLimitExchangeMin("Bearer $token") }

    suspend fun getExchangeMin(token: String, minuteVolume: Int): DataResponse<ResponseItem> =
        ApiCall.safeApiCall { api.getExchangeMin("Bearer $token", minuteVolume) }

    suspend fun getUserServices(token: String, referrer: String): DataResponse<ServiceRoot> =
        ApiCall.safeApiCall { api.getUserServices("Bearer $token", referrer) }

    /**
     * The nested list keeps the API's grouped response shape as returned.
     */
    suspend fun getAccessibleService(token: String, referrer: String): DataResponse<List<List<AccessibleServices>>> =
        ApiCall.safeApiCall { api.getAccessibleServices("Bearer $token", referrer) }

    suspend fun getAccessiblePacks(token: String, referrer: String): DataResponse<AccessiblePacksRoot> =
        ApiCall.safeApiCall { api.getAccessiblePacks("Bearer $token", referrer) }

    suspend fun turnOnService(token: String, referrer: String, packBody: ItemBody): DataResponse<ItemResponse> =
        ApiCall.safeApiCall { api.turnOnService("Bearer $token", referrer, packBody) }

    /**
     * The referrer is fixed here rather than taken from the caller.
     */
    fun turnOnPack(token: String, packBody: ItemBody): Flow<Resource<DataResponse<ItemResponse>>> = ApiCall.safeApiCallFlow {
        api.turnOnPack(token.toBearer(), "", packBody)
    }

    /**
     * This overload differs from the suspend turnOnService only by having no referrer parameter,
     * so calls must match the intended one.
     */
    fun turnOnService(token: String, packBody: ItemBody): Flow<Resource<DataResponse<ItemResponse>>> = ApiCall.safeApiCallFlow {
        api.turnOnService(token.toBearer(), "", packBody)
    }

    suspend fun turnOffService(token: String, referrer: String, packBody: ItemBody): DataResponse<ItemResponse> =
        ApiCall.safeApiCall { api.turnOffService("Bearer $token", referrer, packBody) }

    suspend fun turnOffPack(token: String, referrer: String, packBody: ItemBody): DataResponse<ItemResponse> =
        ApiCall.safeApiCall { api.turnOffPack("Bearer $token", referrer, packBody) }

}
