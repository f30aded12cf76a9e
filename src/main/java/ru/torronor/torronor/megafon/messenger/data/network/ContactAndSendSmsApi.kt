/*
 * Declares, for Retrofit, the endpoints for sending an SMS and for adding and removing contacts on
 * the server. Unlike MessengerApi, each method takes the Authorization value as an explicit
 * argument and sends its request object as the body.
 */
package ru.torronor.torronor.megafon.messenger.data.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST

import ru.torronor.torronor.megafon.messenger.data.models.ContactBodyDelete
import ru.torronor.torronor.megafon.messenger.data.models.ContactLife
import ru.torronor.torronor.megafon.messenger.data.models.ContactsBody
import ru.torronor.torronor.megafon.personal_cab.data.models.send_message_sms.SendMessageBody
import ru.torronor.torronor.megafon.personal_cab.data.models.send_message_sms.SendMessageResponse

interface ContactAndSendSmsApi {
    @POST("api/v1/messenger/sms")
    suspend fun sendMessageSms(
        @Header("Authorization") token: String,
        @Body messageRequest: SendMessageBody
    ): Response<SendMessageResponse>


    /**
     * Adding and deleting contacts both answer with a list of ContactLife, so callers can read
     * either result the same way.
     */
    @POST("api/v1/contact")
    suspend fun contact(
        @Header("Authorization") token: String,
        @Body contactRequest: ContactsBody
    ): Response<List<ContactLife>>

    // Retrofit's @DELETE does not allow a request body
    @HTTP(method = "DELETE", path = "api/v1/contact", hasBody = true)
    suspend fun deleteContactFromServer(
        @Header("Authorization") token: String,
        @Body contactBodyDelete: ContactBodyDelete
    ): Response<List<ContactLife>>

}
