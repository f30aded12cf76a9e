package ru.torronor.torronor.megafon.personal_cab.data.datasource

import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.BonusHistory
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.BonusValue
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.TurnOnPlpackBody
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.DetailingMinRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.roaming.CurrentCountryRoaming
import ru.torronor.torronor.megafon.personal_cab.data.models.roaming.Roaming
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.AccessibleTariffResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ChangeTariffBody
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ChangeTariffResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.Tariff
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffNewParent
import ru.torronor.torronor.megafon.personal_cab.data.network.PersonalCabApi
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

/**
 * Each method wraps one PersonalCabApi call in ApiCall.safeApiCall and returns its DataResponse.
 * The token is passed in raw, and the "Bearer " prefix is added here.
 */
class RemoteDataSource {

    /**
     * Read from RetrofitClient once, when this instance is created, and shared by every method.
     */
    private val api: PersonalCabApi = RetrofitClient.personalCabApi

    suspend fun getBonus(
        token: String,
        referrer: String
    ): DataResponse<BonusValue> {
        // Callers must pass the token without a scheme. A value already starting with "Bearer "
        // would be sent as "Bearer Bearer ...".
        return ApiCall.safeApiCall { api.getBonus("Bearer $token", referrer) }
    }

    suspend fun getBonusHistoryRoot(
        token: String,
        startDate: String,
        endDate: String,
    ): DataResponse<List<BonusHistory>> {
        return ApiCall.safeApiCall {
            // The referrer is fixed to "BonusHistoryFragment" here, unlike the other calls, which
            // take it from the caller.
            api.getBonusHistoryRoot("Bearer $token", "BonusHistoryFragment", startDate, endDate)
        }
    }

    suspend fun turnOnPlPack(
        token: String,
        referrer: String,
        turnOnPlpackBody: TurnOnPlpackBody
    ): DataResponse<ItemResponse> {
        return ApiCall.safeApiCall { api.turnOnPlPack("Bearer $token", referrer, turnOnPlpackBody) }
    }

    suspend fun getUserTariff(token: String, referrer: String): DataResponse<Tariff> {
        return ApiCall.safeApiCall { api.getUserTariff("Bearer $token", referrer) }
    }

    suspend fun getAccessibleTariffs(
        token: String,
        referrer: String
    ): DataResponse<AccessibleTariffResponse> {
        return ApiCall.safeApiCall { api.getAccessibleTariffs("Bearer $token", referrer) }
    }

    /**
     * This is the only call sent without a referrer.
     */
    suspend fun getTariffs(token: String): DataResponse<TariffNewParent> {
        return ApiCall.safeApiCall { api.getTariffs("Bearer $token") }
    }

    suspend fun changeTariff(
        token: String,
        referrer: String,
        rtplId: Int?,
        isTrustPayment: Boolean
    ): DataResponse<ChangeTariffResponse> {
        return ApiCall.safeApiCall {
            // The body is built inside the safeApiCall block, so its construction runs within the
            // same wrapper as the request. A null rtplId is passed through unchanged.
            val body = ChangeTariffBody(rtplId, isTrustPayment)
            api.changeTariff("Bearer $token", referrer, body)
        }
    }

    suspend fun getRoaming(
        token: String,
        referrer: String,
    ): DataResponse<List<Roaming>> {
        return ApiCall.safeApiCall { api.getRoaming("Bearer $token", referrer) }
    }

    suspend fun getCurrentCountryRoaming(
        token: String,
        referrer: String,
        countryId: Int
    ): DataResponse<List<CurrentCountryRoaming>> {
        return ApiCall.safeApiCall { api.getCurrentCountryRoaming("Bearer $token", referrer, countryId) }
    }


    suspend fun getDetailingMin(
        token: String,
        referrer: String,
    ): DataResponse<List<DetailingMinRoot>> {
        return ApiCall.safeApiCall { api.getDetailingMin("Bearer $token", referrer) }
    }

}
