package ru.torronor.torronor.megafon.personal_cab.data.datasource

import okhttp3.ResponseBody
import retrofit2.Call
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.CreateQueryBody
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.DetailQuery
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.DetailRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.otp.CheckSmsBody
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.otp.SendOtpResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.forwarding.forwarding_life.ForwardingLifeResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.forwarding.forwarding_life.ForwardingOTP
import ru.torronor.torronor.megafon.personal_cab.data.models.forwarding.forwarding_life.ForwardingRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.search.SearchWord
import ru.torronor.torronor.megafon.personal_cab.data.network.PersonalCabApi
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

// Personal cabinet network calls for detailing, OTP checks, search, history
// and forwarding; the suspending ones are wrapped in a safe API call.
class RemoteDataSource {

    private val api: PersonalCabApi = RetrofitClient.personalCabApi

    /**
     * Callers pass the bare token, because "Bearer " is prepended here. A token of "abc" is sent
     * as "Bearer abc", and a token that already has the prefix would be sent with it twice.
     */
    suspend fun getDetailQueries(token: String, referrer: String): DataResponse<DetailRoot> {
        return ApiCall.safeApiCall { api.getDetailingQuery("Bearer $token", referrer) }
    }

    suspend fun createQueryDetail(token: String, referrer: String, body: CreateQueryBody): DataResponse<DetailQuery> {
        return ApiCall.safeApiCall { api.createDetailQuery("Bearer $token", referrer, body) }
    }

    /**
     * The token is passed on unchanged, with no "Bearer " prefix added here. The Call is returned
     * unexecuted and not wrapped in safeApiCall, so the caller must run it and handle failures and
     * the response body.
     */
    fun getDetailingPdf(token: String, id: String): Call<ResponseBody> {
        return api.getDetailingPdf(token, id)
    }

    /**
     * Unlike the other suspending calls, this one sends no referrer.
     */
    suspend fun sendOtp(token: String): DataResponse<SendOtpResponse> {
        return ApiCall.safeApiCall { api.sendOtp("Bearer $token") }
    }

    suspend fun checkSms(token: String, referrer: String, checkSmsBody: CheckSmsBody): DataResponse<String> {
        return ApiCall.safeApiCall { api.checkSms("Bearer $token", referrer, checkSmsBody) }
    }

    suspend fun getSearchWordResult(token: String, referrer: String, searchWord: String): DataResponse<List<SearchWord>> {
        return ApiCall.safeApiCall { api.getSearchWordResult("Bearer $token", referrer, searchWord) }
    }

    /**
     * Both dates are forwarded as given, with no parsing or ordering check in this class.
     */
    suspend fun getHistoryNew(token: String, referrer: String, date1: String, date2: String): DataResponse<HistoryResponse> {
        return ApiCall.safeApiCall { api.getHistoryNew("Bearer $token", referrer, date1, date2) }
    }

    suspend fun getForwarding(token: String, referrer: String): DataResponse<ForwardingRoot> {
        return ApiCall.safeApiCall { api.getForwarding("Bearer $token", referrer) }
    }

    suspend fun turnOnForwardingLife(token: String, referrer: String): DataResponse<ForwardingLifeResponse> {
        return ApiCall.safeApiCall { api.turnOnForwardingLife("Bearer $token", referrer) }
    }

    suspend fun turnOnForwardingSms(token: String, referrer: String, requestId: ForwardingOTP): DataResponse<ForwardingLifeResponse> {
        return ApiCall.safeApiCall { api.turnOnForwardingSms("Bearer $token", referrer, requestId) }
    }
}
