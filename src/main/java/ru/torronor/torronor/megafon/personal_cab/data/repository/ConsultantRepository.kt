/*
 * Suspend wrapper over RemoteDataSource for a consultant chat: each call passes its arguments
 * through together with the fixed label NewConsultantMessageFragment, and returns the DataResponse
 * as it comes back. Calls share one data source created per repository, and no token is kept, so
 * callers pass it every time.
 */
package ru.torronor.torronor.megafon.personal_cab.data.repository

import android.app.Application

import java.io.File

import ru.torronor.torronor.megafon.personal_cab.data.datasource.RemoteDataSource
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ResponseGetMessage
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ResponseSendMessage
import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.utills.enums.DataResponse

class ConsultantRepository(application: Application) {
    private val remoteDataSource = RemoteDataSource()
    /**
     * Opens a dialog toward destination; userName may be null and is forwarded as given.
     */
    suspend fun startDialog(token: String, destination : Int, userName: String?): DataResponse<ResponseItem> {
        return remoteDataSource.startDialog(token, "NewConsultantMessageFragment", destination, userName)
    }

    suspend fun sendMessage(
        token: String,
        text: String?,
        appealId: Int?,
        messageId: Int?,
        command: String?,
        callbackData: String?
    ): DataResponse<ResponseSendMessage> {
        // Nullable text, ids, command and callbackData reach the data source unchanged, with no
        // checks made here.
        return remoteDataSource.sendMessage(token, "NewConsultantMessageFragment", text, appealId, messageId, command, callbackData)
    }

    suspend fun sendFileMessage(
        token: String,
        file: File
    ): DataResponse<ResponseSendMessage> {
        return remoteDataSource.sendFileMessage(token, "NewConsultantMessageFragment", file)
    }

    /**
     * Unlike the sending methods, this one and getMessage accept a null token.
     */
    suspend fun closeChat(token: String?): DataResponse<String> {
        return remoteDataSource.closeChat(token, "NewConsultantMessageFragment")
    }

    suspend fun getMessage(token: String?): DataResponse<ResponseGetMessage> {
        return remoteDataSource.getMessage(token, "NewConsultantMessageFragment")
    }
}
