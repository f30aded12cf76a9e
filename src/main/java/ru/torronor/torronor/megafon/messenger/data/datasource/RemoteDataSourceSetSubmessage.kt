/*
 * Serializes the submessage content to a JSON string with Gson. It sends that string with the
 * message id, type and optional txnId through the source's messengerDataApi, and returns the raw
 * Retrofit response without checking its status.
 */
package ru.torronor.torronor.megafon.messenger.data.datasource

import com.google.gson.Gson
import retrofit2.Response
import ru.torronor.torronor.megafon.messenger.data.models.messages.ResultMessage
import ru.torronor.torronor.megafon.messenger.data.models.submessage.SubmessageContent

suspend fun setSubmessageRequest(
    content: SubmessageContent, source: RemoteDataSource, messageId: Int, msgType: String, txnId: String?
): Response<ResultMessage> {
    val json = Gson().toJson(content)
    return source.messengerDataApi.setSubmessage(messageId, msgType, json, txnId)
}
