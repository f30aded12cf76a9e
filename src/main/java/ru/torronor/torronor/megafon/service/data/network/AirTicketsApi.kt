/*
 * Retrofit interface declaring the air-ticket HTTP endpoints: search, pre-book, book, tariffs,
 * calendar prices, orders, payment, cancellation, ticket document download and saved passengers.
 * Retrofit builds the implementation and resolves each relative path against the base URL of the
 * Retrofit instance. Every call sends the caller's token as the Authorization header value exactly
 * as given, so any scheme prefix must already be part of it. Wrapping results in Response means
 * HTTP error codes do not throw: callers check isSuccessful and a possibly null body, while
 * connection failures still throw from the suspend call.
 */
package ru.torronor.torronor.megafon.service.data.network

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
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.MainAirTicket
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.PreBookAirTicketBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.PreBookAirTicketResponse
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.SearchAirTicketResponse
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.SearchTicketBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.StorePassengerBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.TariffAirTicket
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.TariffAirTicketBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse

interface AirTicketsApi {

    @POST("api/v1/airticket/search")
    suspend fun searchAirTicket(
        @Header("Authorization") token: String,
        @Body body: SearchTicketBody
    ): Response<SearchAirTicketResponse>

    @POST("api/v1/airticket/prebook")
    suspend fun preBookAirTicket(
        @Header("Authorization") token: String,
        @Body body: PreBookAirTicketBody
    ): Response<PreBookAirTicketResponse>

    @POST("api/v1/airticket/book")
    suspend fun bookAirTicket(
        @Header("Authorization") token: String,
        @Body body: BookAirTicketBody
    ): Response<BookAirTicketResponse>


    @POST("api/v1/airticket/document")
    @Streaming
    suspend fun getAirTicketPdf(
        @Header("Authorization") token: String,
        @Body body: BodyGetDocument
    ): Response<ResponseBody>

    @POST("api/v1/airticket/order/list")
    suspend fun orderListAirTicket(
        @Header("Authorization") token: String,
        @Body body: AirTickerOrderListBody
    ): Response<List<AirTicketOrderListResponse>>

    /**
     * Payment reuses the wallet's SendPaymentResponse model rather than an air-ticket type, so
     * changes to that model affect this call too.
     */
    @POST("api/v1/payment/airticket")
    suspend fun paymentAirTicket(
        @Header("Authorization") token: String,
        @Body body: AirTickerPaymentBody
    ): Response<SendPaymentResponse>

    @POST("api/v1/airticket/cancel-book")
    suspend fun cancelOrderAirTicket(
        @Header("Authorization") token: String,
        @Body body: AirTickerCancelOrderBody
    ): Response<AirTickerCancelOrderResponse>

    @POST("api/v1/airticket/store/passenger")
    suspend fun postStorePassengerAirTicket(
        @Header("Authorization") token: String,
        @Body body: StorePassengerBody
    ): Response<ResponseItem>

    @HTTP(method = "DELETE", path = "api/v1/airticket/store/passenger", hasBody = true)
    suspend fun deleteStorePassengerAirTicket(
        @Header("Authorization") token: String,
        @Body body: DeleteStorePassengerBody
    ): Response<ResponseItem>

    @GET("api/v1/airticket/main")
    suspend fun getMainAirTicket(
        @Header("Authorization") token: String,
    ): Response<MainAirTicket>

    @GET("api/v1/airticket/store/passenger")
    suspend fun getStorePassengerAirTicket(
        @Header("Authorization") token: String,
    ): Response<List<GetStorePassenger>>

    @POST("api/v1/airticket/brand_fares")
    suspend fun getTariffAirTicket(
        @Header("Authorization") token: String,
        @Body body: TariffAirTicketBody
    ): Response<List<TariffAirTicket>>

    /**
     * Retrofit URL-encodes both values and appends them as departure_city and arrival_city query
     * parameters. The city strings are sent as given, with no check here.
     */
    @GET("api/v1/airticket/calendar/price")
    suspend fun getCalendarPrices(
        @Header("Authorization") token: String,
        @Query("departure_city") departureCity: String,
        @Query("arrival_city") arrivalCity: String
    ): Response<List<CalendarPrices>>

}
