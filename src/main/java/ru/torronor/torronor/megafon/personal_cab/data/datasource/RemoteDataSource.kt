package ru.torronor.torronor.megafon.personal_cab.data.datasource

import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.home.MainData
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.BodyGiftDiscount
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.BodyTurnOffPackAnulirovat
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.GiftDiscountResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.RemainsRoot
import ru.torronor.torronor.megafon.personal_cab.data.network.PersonalCabApi
import ru.torronor.torronor.megafon.registration.data.models.RegistrationBody
import ru.torronor.torronor.megafon.registration.data.models.RegistrationResponse
import ru.torronor.torronor.megafon.registration.data.network.LoginBody
import ru.torronor.torronor.megafon.registration.data.network.LoginResponse
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

// Wraps the personal cabinet and registration API calls; every call goes through ApiCall.safeApiCall
// and authorized calls send the token as a "Bearer" header.
class RemoteDataSource {

    /**
     * This is read once, when the data source is constructed.
     */
    private val api: PersonalCabApi = RetrofitClient.personalCabApi

    /**
     * Registration and login take no token or referrer, unlike every call below.
     */
    suspend fun registerUser(registrationBody: RegistrationBody): DataResponse<RegistrationResponse> =
        ApiCall.safeApiCall { api.registerUser(registrationBody) }

    suspend fun loginUser(loginBody: LoginBody): DataResponse<LoginResponse> =
        ApiCall.safeApiCall { api.loginUser(loginBody) }

    /**
     * Pass the bare token: the "Bearer " prefix is added here, so an already prefixed value would
     * go out as "Bearer Bearer ...".
     */
    suspend fun logoutAccount(token: String, referrer: String): DataResponse<String> =
        ApiCall.safeApiCall { api.logoutAccount("Bearer $token", referrer) }

    suspend fun deleteAccount(token: String, referrer: String): DataResponse<String> =
        ApiCall.safeApiCall { api.deleteAccount("Bearer $token", referrer) }

    suspend fun getHomeData(token: String, referrer: String): DataResponse<MainData> =
        ApiCall.safeApiCall { api.getHomeData("Bearer $token", referrer) }

    /**
     * This calls api.getPacks, so look there, not for a getRemainsRoot endpoint, when the packs
     * request changes.
     */
    suspend fun getRemainsRoot(token: String, referrer: String): DataResponse<RemainsRoot> =
        ApiCall.safeApiCall { api.getPacks("Bearer $token", referrer) }

    suspend fun turnOffPackAnulirovat(
        token: String,
        referrer: String,
        bodyTurnOffPackAnulirovat: BodyTurnOffPackAnulirovat
    ): DataResponse<ItemResponse> =
        ApiCall.safeApiCall { api.turnOffPackAnulirovat("Bearer $token", referrer, bodyTurnOffPackAnulirovat) }

    suspend fun turnOnPack(
        token: String, referrer: String, itemBody: ItemBody,
    ): DataResponse<ItemResponse> =
        ApiCall.safeApiCall { api.turnOnPack("Bearer $token", referrer, itemBody) }

    /**
     * Unlike the other authorized calls, this one passes no referrer; the receiver string goes in
     * its place as the second argument.
     */
    suspend fun giftDiscount(
        token: String, receiver: String
    ): DataResponse<GiftDiscountResponse> =
        ApiCall.safeApiCall { api.giftDiscount("Bearer $token", receiver) }

    /**
     * Like giftDiscount, this sends no referrer.
     */
    suspend fun postGiftDiscount(
        token: String, bodyGiftDiscount: BodyGiftDiscount
    ): DataResponse<ItemResponse> =
        ApiCall.safeApiCall { api.postGiftDiscount("Bearer $token", bodyGiftDiscount) }

}
