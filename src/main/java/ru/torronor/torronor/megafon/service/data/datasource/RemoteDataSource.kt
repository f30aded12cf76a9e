/*
 * Gives each feature screen one method per backend request, across Orzu, air tickets, Echipta,
 * Salomat, Paykar, Bima and cashback. Requests go to one of two Retrofit services that are fetched
 * when the object is built: api for most features and airTicketsApi for the air-ticket calls. Most
 * methods add "Bearer " to the bare token, run the call inside ApiCall.safeApiCall and return its
 * DataResponse, so callers read success and failure from one wrapper type. bookAirTicket builds
 * its own DataResponse1 to return a typed 409 body, getAirTicketPdf returns the raw Retrofit
 * Response, and the Salomat recipe calls return Flows with the token passed unchanged. The class
 * keeps no state besides the two service references and enforces no order between calls.
 */
package ru.torronor.torronor.megafon.service.data.datasource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Response

import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.registration.data.network.ErrorResponse
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTickerCancelOrderBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTickerCancelOrderResponse
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTickerOrderListBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTickerPaymentBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTicketOrderListResponse
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BodyGetDocument
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookAirTicketBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookAirTicketResponse
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.CalendarPrices
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.DeleteStorePassengerBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.GetStorePassenger
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.MainAirTicket
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.PreBookAirTicketBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.PreBookAirTicketResponse
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.SearchAirTicketResponse
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.SearchTicketBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.StorePassengerBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.TariffAirTicket
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.TariffAirTicketBody
import ru.torronor.torronor.megafon.service.bima.model.BimaListCarResponse
import ru.torronor.torronor.megafon.service.bima.model.BimaProductTariffResponse
import ru.torronor.torronor.megafon.service.bima.model.BimaVinDecodeResponse
import ru.torronor.torronor.megafon.service.bima.model.BodyCreatePolicy
import ru.torronor.torronor.megafon.service.bima.model.BodyPaymentBima
import ru.torronor.torronor.megafon.service.bima.model.CreatePolicyResponse
import ru.torronor.torronor.megafon.service.bima.model.HowItWorkResponse
import ru.torronor.torronor.megafon.service.bima.model.MainBimaResponse
import ru.torronor.torronor.megafon.service.bima.model.OrdersBimaResponse
import ru.torronor.torronor.megafon.service.bima.model.UserInformationResponse
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.history.CashbackHistoryResponseModel
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.CashbackMainResponseModel
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaLocationEvent
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaPaymentBody
import ru.torronor.torronor.megafon.service.echipta.model.EventDetailResponse
import ru.torronor.torronor.megafon.service.echipta.model.MainEchiptaResponse
import ru.torronor.torronor.megafon.service.echipta.model.MovieReleaseReminderBody
import ru.torronor.torronor.megafon.service.echipta.model.OrdersEchiptaResponse
import ru.torronor.torronor.megafon.service.echipta.model.SeatsMapEchiptaResponse
import ru.torronor.torronor.megafon.service.echipta.model.TicketsEchiptaResponse
import ru.torronor.torronor.megafon.service.main.model.MainServiceResponse
import ru.torronor.torronor.megafon.service.orzu.model.AllTranchesOrzu
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.service.orzu.model.MainOrzu
import ru.torronor.torronor.megafon.service.orzu.model.OperationsResponse
import ru.torronor.torronor.megafon.service.orzu_identify.model.BodyIdentifyOrzu
import ru.torronor.torronor.megafon.service.orzu_identify.model.InfoForIdentifyOrzu
import ru.torronor.torronor.megafon.service.orzu_identify.model.MainOrzuIdentify
import ru.torronor.torronor.megafon.service.orzu_identify.model.OtpOrzuBody
import ru.torronor.torronor.megafon.service.orzu_identify.model.OtpOrzuResponse
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.create_order.CreateOrderResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.payment.PaykarPaymentBody
import ru.torronor.torronor.megafon.service.salomat.data.remote.request.cancel_recipe.SalomatCancelRecipeRequestModel
import ru.torronor.torronor.megafon.service.salomat.data.remote.request.payment.SalomatPaymentBody
import ru.torronor.torronor.megafon.service.salomat.data.remote.request.rating.AddRatingBody
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.add_rating.AddRatingResponse
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.delivery_type.GetDeliveryTypeResponse
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.main.MainSalomatResponse
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.order.GetOrderResponse
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.GetProductSalomatResponse
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.recipe.SalomatRecipeResponseModel
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.send_recipe.SalomatSendRecipeResponseModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.enums.DataResponse1
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall
import ru.torronor.torronor.megafon.utills.retrofit.ContactAndAirTicketRetrofitClient
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse

/**
 * Keeps no per-call state. Each method only arranges its arguments and forwards them, so its
 * result depends only on those arguments and the server reply.
 */
class RemoteDataSource {

    /**
     * Retrofit service for every endpoint outside the air-ticket group, including the Echipta,
     * Salomat, Bima and cashback requests. The field initializer fetches it from RetrofitClient
     * once per RemoteDataSource instance.
     */
    private val api = RetrofitClient.getServiceApi()

    /**
     * Separate service used only by the air-ticket methods, so those requests go through the
     * client that ContactAndAirTicketRetrofitClient builds rather than through api's client.
     */
    private val airTicketsApi = ContactAndAirTicketRetrofitClient.getAirTicketsApi()


    /**
     * Most methods below follow this pattern. The caller passes the bare token, the method
     * prepends "Bearer " and runs the Retrofit call inside ApiCall.safeApiCall, and it returns
     * that DataResponse unchanged. For token "abc" the service receives "Bearer abc" as its first
     * argument.
     */
    suspend fun getMainService(token: String): DataResponse<MainServiceResponse> {
        return ApiCall.safeApiCall {
            api.getMainService("Bearer $token")
        }
    }

    suspend fun getMainOrzu(token: String): DataResponse<MainOrzu> {
        return ApiCall.safeApiCall {
            api.getMainOrzu("Bearer $token")
        }
    }

    /**
     * serviceId, orzuId and isQr are forwarded positionally with no checks. The result is a list
     * of ConditionsPayload items inside the DataResponse.
     */
    suspend fun getLoanConditions(token: String, serviceId: Int, orzuId: Int, isQr: Boolean): DataResponse<List<ConditionsPayload>> {
        return ApiCall.safeApiCall {
            api.getLoanConditions("Bearer $token",serviceId, orzuId, isQr)
        }
    }

    /**
     * creditId is a String while orzuId is an Int. Both reach the service exactly as given.
     */
    suspend fun getOrzuOperations(token: String, creditId: String, orzuId: Int): DataResponse<OperationsResponse> {
        return ApiCall.safeApiCall {
            api.getOrzuOperations("Bearer $token",creditId, orzuId)
        }
    }

    /**
     * size and status are passed through unchecked, so a zero size or an empty status reaches the
     * server as is.
     */
    suspend fun getOrzuTranches(
        token: String,
        orzuId: Int,
        size: Int,
        status: String
    ): DataResponse<AllTranchesOrzu> {
        return ApiCall.safeApiCall {
            api.getOrzuTranches("Bearer $token",orzuId, size, status)
        }
    }

    /**
     * Sends the prepared OtpOrzuBody. checkOrzuActivatingOtp below submits inn and the received
     * code, and both return OtpOrzuResponse. Nothing here requires the send call to come before
     * the check.
     */
    suspend fun sendOrzuActivatingOtp(token: String,otpOrzuBody: OtpOrzuBody): DataResponse<OtpOrzuResponse> {
        return ApiCall.safeApiCall {
            api.sendOrzuActivatingOtp("Bearer $token",otpOrzuBody)
        }
    }

    /**
     * inn and code go out as separate arguments rather than in a body object.
     */
    suspend fun checkOrzuActivatingOtp(token: String, inn: String, code: String): DataResponse<OtpOrzuResponse> {
        return ApiCall.safeApiCall {
            api.checkOrzuActivatingOtp("Bearer $token",inn,code)
        }
    }

    suspend fun getMainOrzuIdentify(token: String): DataResponse<MainOrzuIdentify> {
        return ApiCall.safeApiCall {
            api.getMainOrzuIdentify("Bearer $token")
        }
    }

    /**
     * Takes only the token. The matching check call below adds the code the user entered, and both
     * return a plain ResponseItem.
     */
    suspend fun sendOtpOrzu(token: String): DataResponse<ResponseItem> {
        return ApiCall.safeApiCall {
            api.sendOtpOrzu("Bearer $token")
        }
    }

    suspend fun checkOtpOrzu(token: String,code:String): DataResponse<ResponseItem> {
        return ApiCall.safeApiCall {
            api.checkOtpOrzu("Bearer $token",code)
        }
    }

    /**
     * Fetches the data the identification form needs. sendIdentifyOrzu then submits the filled
     * BodyIdentifyOrzu.
     */
    suspend fun getInfoForIdentifyOrzu(token: String): DataResponse<InfoForIdentifyOrzu> {
        return ApiCall.safeApiCall {
            api.getInfoForIdentifyOrzu("Bearer $token")
        }
    }

    suspend fun sendIdentifyOrzu(token: String, bodyIdentifyOrzu: BodyIdentifyOrzu): DataResponse<ResponseItem> {
        return ApiCall.safeApiCall {
            api.sendIdentifyOrzu("Bearer $token",bodyIdentifyOrzu)
        }
    }


    /**
     * The air-ticket requests start here and use airTicketsApi instead of api, each still going
     * through safeApiCall except bookAirTicket and getAirTicketPdf.
     */
    suspend fun searchAirTicket(token: String, searchTicketBody: SearchTicketBody): DataResponse<SearchAirTicketResponse> {
        return ApiCall.safeApiCall {
            airTicketsApi.searchAirTicket("Bearer $token",searchTicketBody)
        }
    }

    /**
     * Same wrapper as the search call. The pre-booking reply comes back as
     * PreBookAirTicketResponse inside DataResponse.
     */
    suspend fun preBookAirTicket(token: String, preBookAirTicketBody: PreBookAirTicketBody): DataResponse<PreBookAirTicketResponse> {
        return ApiCall.safeApiCall {
            airTicketsApi.preBookAirTicket("Bearer $token",preBookAirTicketBody)
        }
    }

    /**
     * Unlike the other calls, this one does not go through ApiCall.safeApiCall, because a 409
     * reply carries a typed body. That body is parsed into AirTicketOrderListResponse and returned
     * in data1, while every other failure gets only a text message in errorMessage.
     */
    suspend fun bookAirTicket(token: String, bookAirTicketBody: BookAirTicketBody): DataResponse1<BookAirTicketResponse?, AirTicketOrderListResponse?> {
        // The request and all response parsing sit inside this try. That way both network
        // exceptions from the call and Gson failures while reading an error body land in the
        // catches below.
        try {

            // With a Response return type, Retrofit reports non-2xx statuses through response1
            // instead of throwing, so the status has to be checked by hand below.
            val response1 = airTicketsApi.bookAirTicket("Bearer $token",bookAirTicketBody)

            // A 2xx with an empty body is reported as the generic "Ошибка" with no code, so
            // callers cannot tell it apart from an unexpected exception.
            return if (response1.isSuccessful){
                // A 2xx with a body puts that body in data and leaves data1, errorMessage and code
                // unset.
                if (response1.body() != null) {

                    DataResponse1(
                        data = response1.body(),
                        data1 = null
                    )
                } else {

                    DataResponse1(
                        data = null,
                        data1 = null,
                        errorMessage = "Ошибка"
                    )
                }

            } else {
                // On 409 the result has data = null, data1 set from the error body and
                // code = 409, with errorMessage left unset. Callers must check data1 together
                // with code here, not error.
                if (response1.code() == 409){
                    if (response1.errorBody() != null) {
                        // Gson reads the body through charStream. This consumes the OkHttp
                        // ResponseBody, which can be read only once, so no later code can read
                        // this error body again.
                        val gson = Gson()
                        val type11 = object : TypeToken<AirTicketOrderListResponse>() {}.type
                        val errorResponse: AirTicketOrderListResponse? = response1.errorBody()?.let {
                            // If the error body is not valid JSON for AirTicketOrderListResponse,
                            // Gson throws. The generic catch below then turns this into a plain
                            // "Ошибка" with no code, so the 409 marker is lost.
                            gson.fromJson<AirTicketOrderListResponse>(it.charStream(), type11)
                        }
                        DataResponse1(
                            data = null,
                            data1 = errorResponse,
                            code = response1.code()
                        )
                    } else {
                        // A 409 with no error body loses its status: the result is the generic
                        // "Ошибка" with code unset, the same as the empty-success case.
                        DataResponse1(
                            data = null,
                            data1 = null,
                            errorMessage = "Ошибка"
                        )
                    }
                } else if (response1.errorBody() != null) {
                    // Reached for any non-2xx status other than 409 that has an error body, for
                    // example 400, 401 or 500.
                    val gson = Gson()
                    val type11 = object : TypeToken<ErrorResponse>() {}.type
                    val errorResponse: ErrorResponse? = response1.errorBody()?.let {
                        // ErrorResponse.message is used when present and "Ошибка" otherwise. A
                        // non-JSON error body throws instead and ends in the generic result below,
                        // without code.
                        gson.fromJson<ErrorResponse>(it.charStream(), type11)
                    }
                    // Example: a 500 whose body is {"message":"Sold out"} gives errorMessage "Sold
                    // out" with code 500. The same status with body {} gives "Ошибка" with code
                    // 500.
                    DataResponse1(
                        data = null,
                        data1 = null,
                        errorMessage = errorResponse?.message ?: "Ошибка",
                        code = response1.code()
                    )
                } else {
                    // A non-2xx reply with no error body at all gets the generic message, and its
                    // status is not copied into the result.
                    DataResponse1(
                        data = null,
                        data1 = null,
                        errorMessage = "Ошибка"
                    )
                }

            }

        }catch (e: ConnectException) {

            // 410 here is not an HTTP status from the server. It is set locally for all three
            // network exceptions, so a caller reading code == 410 is seeing a connection
            // problem, not a server reply.
            return DataResponse1(
                data = null,
                data1 = null,
                errorMessage = "Проверьте интернет соединение",
                code = 410
            )
        }catch (e: SocketTimeoutException) {

            // A timeout gets its own message but shares code 410 with the two connection failures,
            // so only errorMessage tells them apart.
            return DataResponse1(
                data = null,
                data1 = null,
                errorMessage = "Превышено время ожидания соединения с сервером",
                code = 410
            )
        }catch (e: UnknownHostException) {

            // A failed host lookup is reported exactly like ConnectException, with the same
            // message and code.
            return DataResponse1(
                data = null,
                data1 = null,
                errorMessage = "Проверьте интернет соединение",
                code = 410
            )
        }catch (e: Exception) {
            // Cancellation has to be rethrown. If it were swallowed, a cancelled coroutine would
            // return the generic error as if it had finished, and the cancellation would not reach
            // the caller's scope. This catch must also stay after the three network catches, or it
            // would take their exceptions first and the 410 results would never be built.
            if (e is CancellationException) throw e
            // any other failure, except cancellation, falls through to the generic error below
        }
        // Reached only when the generic catch swallows an exception. It returns the same shape as
        // the other unexplained failures, with no code.
        return DataResponse1(
            data = null,
            data1 = null,
            errorMessage = "Ошибка"
        )
    }

    /**
     * Not wrapped in ApiCall, so network exceptions and cancellation go straight to the caller.
     * The token is forwarded without the "Bearer " prefix. The caller gets the raw Response, must
     * check isSuccessful itself, and must close the ResponseBody after reading the document bytes.
     */
    suspend fun getAirTicketPdf(token: String, body: BodyGetDocument): Response<ResponseBody> {
        return airTicketsApi.getAirTicketPdf(token,body)
    }

    /**
     * Returns SendPaymentResponse, the same type as the Echipta, Salomat and Bima payment calls,
     * so the payment result can be handled the same way for each service.
     */
    suspend fun paymentAirTicket(token: String, airTickerPaymentBody: AirTickerPaymentBody): DataResponse<SendPaymentResponse> {
        return ApiCall.safeApiCall {
            airTicketsApi.paymentAirTicket("Bearer $token",airTickerPaymentBody)
        }
    }

    /**
     * departure and arrival are forwarded as plain strings with no format check. The server's
     * prices come back as a list.
     */
    suspend fun getCalendarPrices(token: String, departure: String, arrival: String): DataResponse<List<CalendarPrices>> {
        return ApiCall.safeApiCall {
            airTicketsApi.getCalendarPrices("Bearer $token",departure, arrival)
        }
    }
    /**
     * Returns a list of the same AirTicketOrderListResponse type that bookAirTicket places in
     * data1 on a 409.
     */
    suspend fun orderListAirTicket(token: String, airTickerOrderListBody: AirTickerOrderListBody): DataResponse<List<AirTicketOrderListResponse>> {
        return ApiCall.safeApiCall {
            airTicketsApi.orderListAirTicket("Bearer $token",airTickerOrderListBody)
        }
    }
    /**
     * The cancellation body is passed through as built by the caller, and the reply is
     * AirTickerCancelOrderResponse.
     */
    suspend fun cancelOrderAirTicket(token: String, airTickerCancelOrderBody: AirTickerCancelOrderBody

    ): DataResponse<AirTickerCancelOrderResponse> {
        return ApiCall.safeApiCall {
            airTicketsApi.cancelOrderAirTicket("Bearer $token",airTickerCancelOrderBody)
        }
    }

    /**
     * Stored passengers are handled by three calls: this one reads the list, the post call adds
     * one from StorePassengerBody, and the delete call removes one by id.
     */
    suspend fun getStorePassengerAirTicket(token: String): DataResponse<List<GetStorePassenger>> {
        return ApiCall.safeApiCall {
            airTicketsApi.getStorePassengerAirTicket("Bearer $token")
        }
    }

    suspend fun postStorePassengerAirTicket(token: String, storePassengerBody: StorePassengerBody): DataResponse<ResponseItem> {
        return ApiCall.safeApiCall {
            airTicketsApi.postStorePassengerAirTicket("Bearer $token",storePassengerBody)
        }
    }

    /**
     * The bare id is wrapped in a DeleteStorePassengerBody object before the call, so callers pass
     * only the number.
     */
    suspend fun deleteStorePassengerAirTicket(token: String, id: Int): DataResponse<ResponseItem> {
        return ApiCall.safeApiCall {
            airTicketsApi.deleteStorePassengerAirTicket("Bearer $token",DeleteStorePassengerBody(id))
        }
    }

    /**
     * Tariffs are requested with a body object and come back as a list of TariffAirTicket.
     */
    suspend fun getTariffAirTicket(token: String, tariffAirTicketBody: TariffAirTicketBody): DataResponse<List<TariffAirTicket>> {
        return ApiCall.safeApiCall {
            airTicketsApi.getTariffAirTicket("Bearer $token",tariffAirTicketBody)
        }
    }

    /**
     * Last call on airTicketsApi. Everything below goes back to api.
     */
    suspend fun getMainAirTicket(token: String): DataResponse<MainAirTicket> {
        return ApiCall.safeApiCall {
            airTicketsApi.getMainAirTicket("Bearer $token")
        }
    }

    /**
     * The Echipta requests start here and all take the token plus at most one id or body.
     */
    suspend fun getMainEchipta(token: String): DataResponse<MainEchiptaResponse> {
        return ApiCall.safeApiCall {
            api.getMainEchipta("Bearer $token")
        }
    }
    /**
     * eventId is a String and is forwarded without checks.
     */
    suspend fun getEventDetail(token: String,eventId: String): DataResponse<EventDetailResponse> {
        return ApiCall.safeApiCall {
            api.getEventDetail("Bearer $token",eventId)
        }
    }

    /**
     * Returns the events of one location as a list, keyed by the string locationId.
     */
    suspend fun getLocationEventById(
        token: String,
        locationId: String
    ): DataResponse<List<EchiptaLocationEvent>> {
        return ApiCall.safeApiCall {
            api.getLocationEventById("Bearer $token",locationId)
        }
    }

    /**
     * The tickets call and the seat-map call below both key on the same sessionId string, so a
     * screen can ask for both with one value.
     */
    suspend fun getTicketsEchipta(
        token: String,
        sessionId: String
    ): DataResponse<TicketsEchiptaResponse> {
        return ApiCall.safeApiCall {
            api.getTicketsEchipta("Bearer $token",sessionId)
        }
    }

    suspend fun getSeatsMapEchipta(
        token: String,
        sessionId: String
    ): DataResponse<SeatsMapEchiptaResponse> {
        return ApiCall.safeApiCall {
            api.getSeatsMapEchipta("Bearer $token",sessionId)
        }
    }

    /**
     * Takes only the token and returns every Echipta order in one list.
     */
    suspend fun getOrdersEchipta(
        token: String
    ): DataResponse<List<OrdersEchiptaResponse>> {
        return ApiCall.safeApiCall {
            api.getOrdersEchipta("Bearer $token")
        }
    }

    /**
     * Same SendPaymentResponse result as the other payment calls in this class.
     */
    suspend fun paymentEchipta(
        token: String,
        echiptaPaymentBody: EchiptaPaymentBody
    ): DataResponse<SendPaymentResponse> {
        return ApiCall.safeApiCall {
            api.paymentEchipta("Bearer $token",echiptaPaymentBody)
        }
    }

    /**
     * The reminder request is sent as the caller-built body and answered with a plain
     * ResponseItem.
     */
    suspend fun movieReleaseReminder(
        token: String,
        movieReleaseReminderBody: MovieReleaseReminderBody
    ): DataResponse<ResponseItem> {
        return ApiCall.safeApiCall {
            api.movieReleaseReminder("Bearer $token",movieReleaseReminderBody)
        }
    }


    /**
     * The Salomat requests start here. Most use the Bearer pattern, but the recipe calls further
     * down do not.
     */
    suspend fun getMainSalomat(
        token: String
    ): DataResponse<MainSalomatResponse> {
        return ApiCall.safeApiCall {
            api.getMainSalomat("Bearer $token")
        }
    }

    /**
     * Product lookup and the analogues call below both take the same Int productId. The analogues
     * come back as a list of Products.
     */
    suspend fun getProductById(
        token: String,
        productId: Int
    ): DataResponse<GetProductSalomatResponse> {
        return ApiCall.safeApiCall {
            api.getProductById("Bearer $token",productId)
        }
    }

    suspend fun getAnaloguesById(
        token: String,
        productId: Int
    ): DataResponse<List<Products>> {
        return ApiCall.safeApiCall {
            api.getAnaloguesById("Bearer $token",productId)
        }
    }

    /**
     * The rating is carried entirely in AddRatingBody. addFavorite and deleteFavorite reuse the
     * AddRatingResponse reply type with only a productId.
     */
    suspend fun addRatingByProductId(
        token: String,
        addRatingBody: AddRatingBody
    ): DataResponse<AddRatingResponse> {
        return ApiCall.safeApiCall {
            api.addRatingByProductId("Bearer $token",addRatingBody)
        }
    }

    suspend fun addFavorite(
        token: String,
        productId: Int
    ): DataResponse<AddRatingResponse> {
        return ApiCall.safeApiCall {
            api.addFavorite("Bearer $token",productId)
        }
    }
    suspend fun deleteFavorite(
        token: String,
        productId: Int
    ): DataResponse<AddRatingResponse> {
        return ApiCall.safeApiCall {
            api.deleteFavorite("Bearer $token",productId)
        }
    }

    /**
     * Returns the user's Salomat orders as a list of GetOrderResponse.
     */
    suspend fun getOrders(
        token: String
    ): DataResponse<List<GetOrderResponse>> {
        return ApiCall.safeApiCall {
            api.getOrders("Bearer $token")
        }
    }

    /**
     * categoryId is forwarded as an Int and the matching products come back as a list.
     */
    suspend fun getProductByCategoryId(
        token: String,
        categoryId: Int
    ): DataResponse<List<Products>> {
        return ApiCall.safeApiCall {
            api.getProductByCategoryId("Bearer $token",categoryId)
        }
    }

    /**
     * The id list is sent as given, including an empty list, and the server answers with the
     * current Products for those ids.
     */
    suspend fun actualizeProduct(
        token: String,
        list: List<Int>
    ): DataResponse<List<Products>> {
        return ApiCall.safeApiCall {
            api.actualizeProduct("Bearer $token",list)
        }
    }

    /**
     * The payment body is forwarded unchanged, and the result uses the shared SendPaymentResponse
     * type.
     */
    suspend fun paymentSalomat(
        token: String,
        salomatPaymentBody: SalomatPaymentBody
    ): DataResponse<SendPaymentResponse> {
        return ApiCall.safeApiCall {
            api.paymentSalomat("Bearer $token",salomatPaymentBody)
        }
    }

    /**
     * Delivery options come back as a list, with no argument besides the token.
     */
    suspend fun getDeliveryType(
        token: String
    ): DataResponse<List<GetDeliveryTypeResponse>> {
        return ApiCall.safeApiCall {
            api.getDeliveryType("Bearer $token")
        }
    }

    /**
     * text is forwarded unchanged, so an empty or whitespace-only query also reaches the server.
     */
    suspend fun searchProductSalomat(
        token: String,
        text: String
    ): DataResponse<List<Products>> {
        return ApiCall.safeApiCall {
            api.searchProductSalomat("Bearer $token",text)
        }
    }

    /**
     * Returns the favourites list, which the add and delete favourite calls above change.
     */
    suspend fun getFavoritesSalomat(
        token: String
    ): DataResponse<List<Products>> {
        return ApiCall.safeApiCall {
            api.getFavoritesSalomat("Bearer $token")
        }
    }

    /**
     * Unlike the wrapped calls, this returns a Flow from ApiCall.safeApiCallFlow, and the token
     * goes through without the "Bearer " prefix. first_recipe is required. second_recipe and
     * comment may be null and are passed on as null.
     */
    suspend fun sendSalomatRecipe(
        token: String,
        first_recipe: MultipartBody.Part,
        second_recipe: MultipartBody.Part?,
        comment: String?
    ): Flow<Resource<DataResponse<SalomatSendRecipeResponseModel>>> {
        // A non-null comment becomes a request body through OkHttp's toRequestBody, encoded as
        // UTF-8 with no content type. A null comment stays null.
        return ApiCall.safeApiCallFlow {
            api.sendSalomatRecipe(
                token,
                comment?.let { it.toRequestBody() },
                first_recipe, second_recipe)
        }
    }

    /**
     * Not suspend: it only builds and returns the Flow from ApiCall.safeApiCallFlow, again with
     * the token forwarded unprefixed.
     */
    fun getSalomatRecipes(
        token: String
    ): Flow<Resource<DataResponse<List<SalomatRecipeResponseModel>>>> {
        return ApiCall.safeApiCallFlow {
            api.getSalomatRecipes(token)
        }
    }

    /**
     * The bare id is wrapped in SalomatCancelRecipeRequestModel before the call. The reply type is
     * the same one sendSalomatRecipe returns.
     */
    fun cancelSalomatRecipe(
        token: String,
        id: Int
    ): Flow<Resource<DataResponse<SalomatSendRecipeResponseModel>>> {
        return ApiCall.safeApiCallFlow {
            api.cancelSalomatRecipe(token, SalomatCancelRecipeRequestModel(id))
        }
    }

    /**
     * The Paykar order is created from a PaykarPaymentBody, and the created order comes back as
     * CreateOrderResponseModel.
     */
    suspend fun createOrderPaykar(
        token: String,
        paykarPaymentBody: PaykarPaymentBody
    ): DataResponse<CreateOrderResponseModel> {
        return ApiCall.safeApiCall {
            api.createOrderPaykar("Bearer $token",paykarPaymentBody)
        }
    }

    /**
     * The Bima requests start here and all use the Bearer pattern on api.
     */
    suspend fun getMainBima(
        token: String
    ): DataResponse<MainBimaResponse> {
        return ApiCall.safeApiCall {
            api.getMainBima("Bearer $token")
        }
    }

    /**
     * tariff and couponCode are both required strings and are forwarded in that order without
     * checks.
     */
    suspend fun getBimaProductTariff(
        token: String,
        tariff: String,
        couponCode: String
    ): DataResponse<BimaProductTariffResponse> {
        return ApiCall.safeApiCall {
            api.getBimaProductTariff("Bearer $token",tariff,couponCode)
        }
    }

    suspend fun getListCar(
        token: String
    ): DataResponse<BimaListCarResponse> {
        return ApiCall.safeApiCall {
            api.getListCar("Bearer $token")
        }
    }

    /**
     * vin is passed as given. No length or character check is made here.
     */
    suspend fun getVinDecode(
        token: String,
        vin: String
    ): DataResponse<BimaVinDecodeResponse> {
        return ApiCall.safeApiCall {
            api.getVinDecode("Bearer $token",vin)
        }
    }

    suspend fun getUserInformation(
        token: String
    ): DataResponse<UserInformationResponse> {
        return ApiCall.safeApiCall {
            api.getUserInformation("Bearer $token")
        }
    }

    /**
     * The policy body is forwarded as built by the caller, and the created policy comes back as
     * CreatePolicyResponse.
     */
    suspend fun createPolicy(
        token: String,
        bodyCreatePolicy: BodyCreatePolicy
    ): DataResponse<CreatePolicyResponse> {
        return ApiCall.safeApiCall {
            api.createPolicy("Bearer $token",bodyCreatePolicy)
        }
    }

    suspend fun getBimaOrders(
        token: String
    ): DataResponse<List<OrdersBimaResponse>> {
        return ApiCall.safeApiCall {
            api.getBimaOrders("Bearer $token")
        }
    }

    suspend fun paymentBima(
        token: String,
        bodyPaymentBima: BodyPaymentBima
    ): DataResponse<SendPaymentResponse> {
        return ApiCall.safeApiCall {
            api.paymentBima("Bearer $token",bodyPaymentBima)
        }
    }

    suspend fun getHowItWork(
        token: String
    ): DataResponse<List<HowItWorkResponse>> {
        return ApiCall.safeApiCall {
            api.getHowItWork("Bearer $token")
        }
    }

    /**
     * The reply payload is a plain String inside DataResponse rather than a model object.
     */
    suspend fun checkPromoCode(
        token: String,
        couponCode: String
    ): DataResponse<String> {
        return ApiCall.safeApiCall {
            api.checkPromoCode("Bearer $token",couponCode)
        }
    }

    /**
     * The cashback requests start here. The main screen data comes back as
     * CashbackMainResponseModel.
     */
    suspend fun getMainCashback(
        token: String
    ): DataResponse<CashbackMainResponseModel> {
        return ApiCall.safeApiCall {
            api.getMainCashback("Bearer $token")
        }
    }

    /**
     * startDate and endDate may each be null and are forwarded as is. No range or order check
     * between them is made here.
     */
    suspend fun getHistoryCashback(
        token: String,
        startDate: String?,
        endDate: String?
    ): DataResponse<List<CashbackHistoryResponseModel>> {
        return ApiCall.safeApiCall {
            api.getHistoryCashback("Bearer $token",startDate,endDate)
        }
    }

}
