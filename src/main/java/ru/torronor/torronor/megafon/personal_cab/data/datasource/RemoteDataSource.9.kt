package ru.torronor.torronor.megafon.personal_cab.data.datasource

import kotlinx.coroutines.flow.Flow
import ru.torronor.torronor.megafon.personal_cab.data.models.csi.CSIFeedback
import ru.torronor.torronor.megafon.personal_cab.data.models.csi.CSIFeedbackResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.csi.CSIMarks
import ru.torronor.torronor.megafon.personal_cab.data.models.dms.DmsData
import ru.torronor.torronor.megafon.personal_cab.data.models.international_call.InternationalCallResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.Invitation
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.ProgressBar
import ru.torronor.torronor.megafon.personal_cab.data.models.more.MoreItemResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.Offer
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.OfferCallback
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.OfferCallbackResponse
import ru.torronor.torronor.megafon.personal_cab.data.network.PersonalCabApi
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

/**
 * Each method wraps one PersonalCabApi call in ApiCall. All but getInternationalCall take the raw
 * token and build the header value themselves, so callers must not add the prefix: "abc" becomes
 * "Bearer abc", while "Bearer abc" would become "Bearer Bearer abc". getInternationalCall is also
 * the only non-suspending method; it returns a Flow of Resource, so callers collect it instead of
 * awaiting a single DataResponse.
 */
class RemoteDataSource {

    /**
     * Read from RetrofitClient once, when this data source is created.
     */
    private val api: PersonalCabApi = RetrofitClient.personalCabApi

    suspend fun progressBar(token: String, id: Int): DataResponse<ProgressBar> = ApiCall.safeApiCall {
        api.progressBar("Bearer $token", id)
    }

    suspend fun sendInvitationToLife(token: String, phoneNumber: String): DataResponse<Invitation> = ApiCall.safeApiCall {
        api.sendInvitationToLife("Bearer $token", phoneNumber)
    }

    suspend fun getUserOffers(token: String): DataResponse<ArrayList<Offer>> = ApiCall.safeApiCall {
        api.getUserOffers("Bearer $token")
    }

    suspend fun sendOffersCallback(token: String, offerCallback: OfferCallback): DataResponse<OfferCallbackResponse> = ApiCall.safeApiCall {
        api.sendOffersCallback("Bearer $token", offerCallback)
    }


    suspend fun getReasons(token: String, action: String): DataResponse<CSIMarks> = ApiCall.safeApiCall {
        api.getReasons("Bearer $token", action)
    }

    suspend fun sendFeedback(token: String, feedback: CSIFeedback): DataResponse<CSIFeedbackResponse> = ApiCall.safeApiCall {
        api.sendFeedback("Bearer $token", feedback)
    }

    // The token is passed to this endpoint as is, without the "Bearer" prefix
    fun getInternationalCall(token: String): Flow<Resource<DataResponse<List<InternationalCallResponse>>>> = ApiCall.safeApiCallFlow {
        api.getInternationalCall(token)
    }

    suspend fun getMoreData(token: String): DataResponse<MoreItemResponse> = ApiCall.safeApiCall {
        api.getMoreData("Bearer $token")
    }

    suspend fun getDmsData(token: String): DataResponse<DmsData> = ApiCall.safeApiCall {
        api.getDmsData("Bearer $token")
    }


}
