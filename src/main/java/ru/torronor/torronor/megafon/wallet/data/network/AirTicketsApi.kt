/*
 * Declares the Retrofit HTTP calls behind the air ticket flow, from search through pre-booking,
 * booking and payment, plus order history, ticket documents and stored passengers. Each call is a
 * suspend function that sends the Authorization header value exactly as the caller passes it. Each
 * returns a Retrofit Response, so non-2xx statuses arrive as a result rather than an exception,
 * and callers must check success and the error body themselves. Paths are relative and resolve
 * against the base URL of the Retrofit instance that creates this interface.
 */
package ru.torronor.torronor.megafon.wallet.data.network

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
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
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.PreBookAirTicketBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.PreBookAirTicketResponse
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.SearchAirTicketResponse
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.SearchTicketBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.StorePassengerBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse

interface AirTicketsApi {
    /**
     * Search criteria travel as a JSON body in a POST rather than as query parameters.
     */
    @POST("api/v1/airticket/search")
    suspend fun searchAirTicket(
        @Header("Authorization") token: String, @Body body: SearchTicketBody,
    ) : Response<SearchAirTicketResponse>

    @POST("api/v1/airticket/prebook")
    suspend fun preBookAirTicket(
        @Header("Authorization") token: String, @Body body: PreBookAirTicketBody
    ) : Response<PreBookAirTicketResponse>

    @POST("api/v1/airticket/book")
    suspend fun bookAirTicket(
        @Header("Authorization") token: String, @Body body: BookAirTicketBody
    ) : Response<BookAirTicketResponse>

    @POST("api/v1/airticket/cancel-book")
    suspend fun cancelOrderAirTicket(
        @Header("Authorization") token: String, @Body body: AirTickerCancelOrderBody
    ) : Response<AirTickerCancelOrderResponse>

    /**
     * The server answers with a JSON array, so the body deserializes straight into a list.
     */
    @POST("api/v1/airticket/order/list")
    suspend fun orderListAirTicket(
        @Header("Authorization") token: String, @Body body: AirTickerOrderListBody
    ) : Response<List<AirTicketOrderListResponse>>

    @Streaming
    @POST("api/v1/airticket/document")
    suspend fun getAirTicketPdf(
        @Header("Authorization") token: String, @Body body: BodyGetDocument
    ) : Response<ResponseBody>

    /**
     * Shares its path with the GET and DELETE passenger calls; only the HTTP method selects the
     * action.
     */
    @POST("api/v1/airticket/store/passenger")
    suspend fun postStorePassengerAirTicket(
        @Header("Authorization") token: String, @Body body: StorePassengerBody
    ) : Response<ResponseItem>

    /**
     * Unlike most calls here, this is a GET with both cities sent as the departure_city and
     * arrival_city query parameters.
     */
    @GET("api/v1/airticket/calendar/price")
    suspend fun getCalendarPrices(
        @Header("Authorization") token: String,
        @Query("departure_city") departureCity: String,
        @Query("arrival_city") arrivalCity: String,
    ) : Response<List<CalendarPrices>>

    @GET("api/v1/airticket/store/passenger")
    suspend fun getStorePassengerAirTicket(
        @Header("Authorization") token: String
    ): Response<List<GetStorePassenger>>

    @HTTP(method = "DELETE", path = "api/v1/airticket/store/passenger", hasBody = true)
    suspend fun deleteStorePassengerAirTicket(
        @Header("Authorization") token: String, @Body body: DeleteStorePassengerBody
    ): Response<ResponseItem>

    /**
     * Uses the payment path instead of the airticket one and returns the wallet's shared payment
     * response type.
     */
    @POST("api/v1/payment/airticket")
    suspend fun paymentAirTicket(
        @Header("Authorization") token: String, @Body body: AirTickerPaymentBody
    ): Response<SendPaymentResponse>
}
