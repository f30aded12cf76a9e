package ru.torronor.torronor.megafon.personal_cab.data.datasource

import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.Constructor2CombinationResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorCombinationResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorOrder
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorPriceResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.trust_payment.TrustBody
import ru.torronor.torronor.megafon.personal_cab.data.models.trust_payment.TrustResponse
import ru.torronor.torronor.megafon.personal_cab.data.network.PersonalCabApi
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

// Each request builds a bearer-authorised call on the personal cabinet API and
// runs it through the shared safe API call wrapper.
class RemoteDataSource {

    /**
     * One API instance is obtained per RemoteDataSource and reused for every request.
     */
    private val api: PersonalCabApi = RetrofitClient.getPersonalCabApi()

    //Доверительный платеж
    suspend fun getTrustPayment(
        token: String,
        referrer: String
    ): DataResponse<TrustResponse> {
        // The "Bearer " prefix is added here, so callers pass the bare token; a token that already
        // carries the prefix would be sent with it twice.
        return ApiCall.safeApiCall { api.getTrustPayment("Bearer $token", referrer) }
    }

    /**
     * The amount goes into TrustBody unchanged; no range or sign check happens here.
     */
    suspend fun createTrustPayment(
        token: String,
        referrer: String,
        amount: Int
    ): DataResponse<ResponseItem> {
        return ApiCall.safeApiCall {
            // The body is built inside the block, so its construction also runs within the wrapped
            // call.
            val body = TrustBody(amount)
            api.createTrustPayment("Bearer $token", referrer, body)
        }
    }

    suspend fun repealTrustPayment(
        token: String,
        referrer: String
    ): DataResponse<ResponseItem> {
        return ApiCall.safeApiCall {
            api.repealTrustPayment("Bearer $token", referrer)
        }
    }


    //Конструктор 1 пакета
    suspend fun getConstructorCombination(token: String): DataResponse<ConstructorCombinationResponse> {
        return ApiCall.safeApiCall {
            // Constructor calls always send the fixed referrer "ConstructorFragment", whereas the
            // trust payment calls take the referrer from the caller.
            api.getConstructorCombination("Bearer $token", "ConstructorFragment")
        }
    }

    suspend fun turnOnConstructor(
        token: String,
        addServices: Int,
        voiceVol: Int,
        gprsVol: Int,
        smsVol: Int,
        isTrustPayment: Boolean
    ): DataResponse<ResponseItem> {
        return ApiCall.safeApiCall {
            api.turnOnConstructor(
                "Bearer $token",
                "ConstructorFragment",
                ConstructorOrder(
                    addServices, voiceVol, gprsVol, smsVol, isTrustPayment
                )
            )
        }
    }

    suspend fun getConstructorPrice(
        token: String,
        addServices: Int,
        voiceVol: Int,
        gprsVol: Int,
        smsVol: Int
    ): DataResponse<ConstructorPriceResponse> {
        return ApiCall.safeApiCall {
            // The price query takes the same four volumes as the order, so a price fetched with
            // given values matches the order sent with those values.
            api.getConstructorPrice(
                "Bearer $token", "ConstructorFragment",
                addServices, voiceVol, gprsVol, smsVol
            )
        }
    }

    //Конструктор 2 пакета
    suspend fun getConstructor2Combination(token: String): DataResponse<Constructor2CombinationResponse> {
        return ApiCall.safeApiCall {
            api.getConstructor2Combination("Bearer $token", "ConstructorFragment")
        }
    }

    /**
     * This mirrors turnOnConstructor with the same ConstructorOrder body but targets the second
     * package's endpoint.
     */
    suspend fun turnOnConstructor2(
        token: String,
        addServices: Int,
        voiceVol: Int,
        gprsVol: Int,
        smsVol: Int,
        isTrustPayment: Boolean
    ): DataResponse<ResponseItem> {
        return ApiCall.safeApiCall {
            api.turnOnConstructor2(
                "Bearer $token",
                "ConstructorFragment",
                ConstructorOrder(
                    addServices, voiceVol, gprsVol, smsVol, isTrustPayment
                )
            )
        }
    }

    suspend fun getConstructor2Price(
        token: String,
        addServices: Int,
        voiceVol: Int,
        gprsVol: Int,
        smsVol: Int
    ): DataResponse<ConstructorPriceResponse> {
        return ApiCall.safeApiCall {
            api.getConstructor2Price(
                "Bearer $token", "ConstructorFragment",
                addServices, voiceVol, gprsVol, smsVol
            )
        }
    }

}
