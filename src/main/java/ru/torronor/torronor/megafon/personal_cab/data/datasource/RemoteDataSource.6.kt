package ru.torronor.torronor.megafon.personal_cab.data.datasource

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ResponseGetMessage
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ResponseSendMessage
import ru.torronor.torronor.megafon.personal_cab.data.models.help.CategoryAndHelp
import ru.torronor.torronor.megafon.personal_cab.data.models.notification.BodyStatusTarget
import ru.torronor.torronor.megafon.personal_cab.data.models.notification.UnreadChatNotification
import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.personal_cab.data.models.santa.SantaBody
import ru.torronor.torronor.megafon.personal_cab.data.network.PersonalCabApi
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

/**
 * Every method prefixes the raw token with "Bearer " for the auth header, and wraps its call in
 * ApiCall.safeApiCall so callers receive a DataResponse.
 */
class RemoteDataSource {

    private val api: PersonalCabApi = RetrofitClient.getPersonalCabApi()

    suspend fun updateStatusTarget(
        token: String,
        referrer: String,
        bodyStatusTarget: BodyStatusTarget,
    ): DataResponse<String> = ApiCall.safeApiCall(call = { api.updateStatusTarget("Bearer $token", referrer, bodyStatusTarget) })

    suspend fun unreadChatNotification(
        token: String,
        referrer: String,
    ): DataResponse<UnreadChatNotification> =
        ApiCall.safeApiCall(call = { api.unreadChatNotification("Bearer $token", referrer) })


    /**
     * This is the only request sent without a token or referrer.
     */
    suspend fun getCategoryAndHelp(
    ): DataResponse<List<CategoryAndHelp>> = ApiCall.safeApiCall(call = { api.getCategoryAndHelp() })

    suspend fun startDialog(
        token: String,
        referrer: String,
        destination: Int,
        userName: String,
    ): DataResponse<ResponseItem> =
        ApiCall.safeApiCall(call = { api.startDialog("Bearer $token", referrer, destination, userName) })

    /**
     * Text messages and file messages share one endpoint. The file argument is always null here,
     * and the other nullable fields pass through unchanged.
     */
    suspend fun sendMessage(
        token: String,
        referrer: String,
        text: String?,
        appealId: Int?,
        messageId: Int?,
        command: String?,
        callbackData: String?,
    ): DataResponse<ResponseSendMessage> =
        ApiCall.safeApiCall(call = { api.sendMessage("Bearer $token", referrer, text, null, appealId, messageId, command, callbackData) })


    /**
     * The part is always declared as image/jpeg whatever the file holds, under the form field
     * "file" with the file's own name. It is built inside the lambda, so it is only created when
     * safeApiCall runs the call.
     */
    suspend fun sendFileMessage(
        token: String,
        referrer: String,
        file: File
    ): DataResponse<ResponseSendMessage> =
        ApiCall.safeApiCall(call = {
            val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            val fileMessage = MultipartBody.Part.createFormData("file", file.name, requestFile)
            api.sendMessage(
                "Bearer $token",
                referrer,
                null,
                fileMessage,
                null,
                null,
                null,
                null
            )
        })

    suspend fun closeChat(
        token: String,
        referrer: String,
    ): DataResponse<String> = ApiCall.safeApiCall(call = { api.closeChat("Bearer $token", referrer) })

    suspend fun getMessage(
        token: String,
        referrer: String,
    ): DataResponse<ResponseGetMessage> =
        ApiCall.safeApiCall(call = { api.getMessage("Bearer $token", referrer) })

    suspend fun registerDiscount(
        token: String,
        referrer: String,
    ): DataResponse<ResponseItem> = ApiCall.safeApiCall(call = { api.registerDiscount("Bearer $token", referrer) })

    /**
     * langId and receiver are sent together as a single SantaBody.
     */
    suspend fun sendSantaMessage(
        token: String,
        referrer: String,
        langId: Int,
        receiver: String
    ): DataResponse<ResponseItem> = ApiCall.safeApiCall(
        call = { api.sendSantaMessage("Bearer $token", referrer, SantaBody(langId, receiver)) })
}
