/*
 * Exposes the app's remote calls as suspend functions over three Retrofit interfaces: one for the
 * messenger, one for the wallet and one for contacts and SMS. Each method builds its arguments,
 * makes one API call inside ApiCall.safeApiCall and returns the DataResponse that call produces,
 * so callers get a DataResponse rather than the bare body. The three interfaces are fetched once
 * when the class is constructed and shared by all methods; nothing else is stored between calls.
 * Methods that need a bearer token or a queue position, such as events, take it from the caller
 * every time.
 */
package ru.torronor.torronor.megafon.messenger.data.datasource

import java.io.File


import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import ru.torronor.torronor.megafon.messenger.data.models.ContactBodyDelete
import ru.torronor.torronor.megafon.messenger.data.models.ContactLife
import ru.torronor.torronor.megafon.messenger.data.models.ContactsBody
import ru.torronor.torronor.megafon.messenger.data.models.Register
import ru.torronor.torronor.megafon.messenger.data.models.ResultChangeAvatar
import ru.torronor.torronor.megafon.messenger.data.models.UnreadChat
import ru.torronor.torronor.megafon.messenger.data.models.chat_list.ChatList
import ru.torronor.torronor.megafon.messenger.data.models.event.Events
import ru.torronor.torronor.megafon.messenger.data.models.messages.CreateGroupResult
import ru.torronor.torronor.megafon.messenger.data.models.messages.ResultMessage
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MetaMessage
import ru.torronor.torronor.megafon.messenger.data.models.messages.send_message.SendMessage
import ru.torronor.torronor.megafon.messenger.data.models.messages.upload_file.UploadFile
import ru.torronor.torronor.megafon.messenger.data.models.own_user.GetOwnUser
import ru.torronor.torronor.megafon.messenger.data.models.sticker.GetStickers
import ru.torronor.torronor.megafon.messenger.data.models.stream.GetResultStreamID
import ru.torronor.torronor.megafon.messenger.data.models.stream.GetSubscribedUser
import ru.torronor.torronor.megafon.messenger.data.models.stream.UnsubscribeResult
import ru.torronor.torronor.megafon.messenger.data.models.submessage.SubmessageContent
import ru.torronor.torronor.megafon.messenger.data.models.user_presence.UserPresence
import ru.torronor.torronor.megafon.messenger.data.network.ContactAndSendSmsApi
import ru.torronor.torronor.megafon.messenger.data.network.MessengerApi
import ru.torronor.torronor.megafon.personal_cab.data.models.send_message_sms.SendMessageBody
import ru.torronor.torronor.megafon.personal_cab.data.models.send_message_sms.SendMessageResponse
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall
import ru.torronor.torronor.megafon.utills.retrofit.ContactAndAirTicketRetrofitClient
import ru.torronor.torronor.megafon.utills.retrofit.MessengerRetrofitClient
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.network.WalletApi

class RemoteDataSource {

    /**
     * Internal rather than private, so other code in the same module can reach the messenger
     * interface through this instance as well as through the methods below.
     */
    internal val messengerDataApi: MessengerApi = MessengerRetrofitClient.getMessengerApi()
    /**
     * Wallet interface, used only by sendPayment; like the other two it is obtained at
     * construction, so building a RemoteDataSource touches all three client factories.
     */
    private val api: WalletApi = RetrofitClient.getWalletApi()
    /**
     * Contacts-and-SMS interface, used by sendMessageSms, contact and deleteContactFromServer,
     * each of which adds the Bearer prefix itself.
     */
    private val contactAndSendSmsApi: ContactAndSendSmsApi = ContactAndAirTicketRetrofitClient.getContactAndSendSmsApi()

    /**
     * Sends false as the first argument and a JSON array naming seven event types. To subscribe to
     * another event type, add it to this string, which must stay a valid JSON array with each name
     * quoted.
     */
    suspend fun register(): DataResponse<Register> {
        return ApiCall.safeApiCall {
            messengerDataApi.register(
                false,
                "[\"message\", \"typing\", \"update_message_flags\", \"update_message\", \"delete_message\", \"reaction\", \"submessage\"]"
            )
        }
    }

    suspend fun getOwnUser(): DataResponse<GetOwnUser> {
        return ApiCall.safeApiCall {
            messengerDataApi.getOwnUser()
        }
    }

    suspend fun getPresence(): DataResponse<ResultMessage> {
        return ApiCall.safeApiCall {
            messengerDataApi.getPresence()
        }
    }

    /**
     * Written as an expression body but behaves like the block-bodied wrappers: one call inside
     * safeApiCall.
     */
    suspend fun getUserPresence(userId: Int): DataResponse<UserPresence> =
        ApiCall.safeApiCall {
            messengerDataApi.getUserPresence(userId)
        }

    /**
     * Both ids are passed through as strings unchanged; the caller must track the queue id and the
     * last event id it has seen, because nothing here remembers them.
     */
    suspend fun events(queueId: String, lastEventId: String): DataResponse<Events> {
        return ApiCall.safeApiCall {
            messengerDataApi.events(queueId, lastEventId)
        }
    }

    suspend fun getChatList(): DataResponse<ChatList> {
        return ApiCall.safeApiCall {
            messengerDataApi.getChatList()
        }
    }

    suspend fun getUnreadChat(): DataResponse<UnreadChat> {
        return ApiCall.safeApiCall {
            messengerDataApi.getUnreadChat()
        }
    }

    /**
     * The anchor is typed Any so a caller can pass either a number or a string. The final argument
     * is always false here and is not exposed to callers.
     */
    suspend fun getMessages(anchor: Any, numBefore: Int, numAfter: Int, applyMarkdown: Boolean, narrow: String): DataResponse<MetaMessage> {
        return ApiCall.safeApiCall {
            messengerDataApi.getMessages(anchor, numBefore, numAfter, applyMarkdown, narrow, false)
        }
    }

    /**
     * Makes exactly the same call as getMessages, including the fixed false. A search differs only
     * by the narrow string and anchor the caller builds.
     */
    suspend fun searchMessage(anchor: Any, numBefore: Int, numAfter: Int, applyMarkdown: Boolean, narrow: String): DataResponse<MetaMessage> {
        return ApiCall.safeApiCall {
            messengerDataApi.getMessages(anchor, numBefore, numAfter, applyMarkdown, narrow, false)
        }
    }

    /**
     * All four strings go to the API unchanged; no defaults or validation are applied here.
     */
    suspend fun sendMessage(type: String, to: String, content: String, topic: String): DataResponse<SendMessage> {
        return ApiCall.safeApiCall {
            messengerDataApi.sendMessage(type, to, content, topic)
        }
    }

    /**
     * The part is named sub_file and declared as image/jpg whatever the file holds. Its filename
     * is only the file's own name, as in the avatar uploads.
     */
    suspend fun uploadFile(fileName: File): DataResponse<UploadFile> {
        return ApiCall.safeApiCall {
            // asRequestBody streams the file when OkHttp writes the request, not here. A file that
            // is deleted or changed before the upload runs affects what is sent.
            val requestBody: RequestBody = fileName.asRequestBody("image/jpg".toMediaTypeOrNull())
            val body = MultipartBody.Part.createFormData("sub_file", fileName.name, requestBody)
            messengerDataApi.uploadFile(body)
        }
    }

    /**
     * The content is serialized by setSubmessageRequest (Gson, so properties left null are not
     * sent). txnId stays null unless the caller supplies one.
     */
    suspend fun setSubmessage(messageId: Int, msgType: String, content: SubmessageContent, txnId: String? = null): DataResponse<ResultMessage> {
        return ApiCall.safeApiCall {
            // The argument order differs from this method's parameters: the content comes first,
            // then this data source, then the id, type and txnId.
            setSubmessageRequest(content, this, messageId, msgType, txnId)
        }
    }

    suspend fun editMessage(msgId: Int, content: String): DataResponse<ResultMessage> {
        return ApiCall.safeApiCall {
            messengerDataApi.editMessage(msgId, content)
        }
    }

    /**
     * The id, content and flag are forwarded unchanged; their meaning is decided by the messenger
     * API.
     */
    suspend fun deleteMessage(msgId: Int, content: String, flag: Int): DataResponse<ResultMessage> {
        return ApiCall.safeApiCall {
            messengerDataApi.deleteMessage(msgId, content, flag)
        }
    }

    suspend fun deleteChat(msgId: Int): DataResponse<ResultMessage> {
        return ApiCall.safeApiCall {
            messengerDataApi.deleteChat(msgId)
        }
    }

    /**
     * Unlike most methods, the message id is passed as a String here, together with the sender's
     * numeric id.
     */
    suspend fun updateFlag2(messageId: String, senderId: Int): DataResponse<ResultMessage> {
        return ApiCall.safeApiCall {
            messengerDataApi.updateMessageFlag2(messageId, senderId)
        }
    }

    /**
     * Always sends the type private and the op start; it should be followed by setTypingStop with
     * the same userId, or the indicator state is left to the server.
     */
    suspend fun setTypingStart(userId: String): DataResponse<ResultMessage> {
        return ApiCall.safeApiCall {
            messengerDataApi.setTyping("private", "start", userId)
        }
    }

    /**
     * Same call as setTypingStart, with stop as the only difference.
     */
    suspend fun setTypingStop(userId: String): DataResponse<ResultMessage> {
        return ApiCall.safeApiCall {
            messengerDataApi.setTyping("private", "stop", userId)
        }
    }

    /**
     * Takes the same two strings as deleteUserFromStream and returns the same result type, but
     * goes to a different endpoint.
     */
    suspend fun unsubscribeStream(subscriptions: String, principals: String): DataResponse<UnsubscribeResult> {
        return ApiCall.safeApiCall {
            messengerDataApi.unsubscribeStream(subscriptions, principals)
        }
    }

    suspend fun muteUser(mutedUserId: Int): DataResponse<ResultMessage> {
        return ApiCall.safeApiCall {
            messengerDataApi.muteUser(mutedUserId)
        }
    }

    suspend fun unMuteUser(mutedUserId: Int): DataResponse<ResultMessage> {
        return ApiCall.safeApiCall {
            messengerDataApi.unMuteUser(mutedUserId)
        }
    }

    suspend fun muteGroup(data: String): DataResponse<ResultMessage> {
        return ApiCall.safeApiCall {
            messengerDataApi.muteGroup(data)
        }
    }

    /**
     * Shape matches unsubscribeStream; choose between them by the API operation, not by the
     * arguments.
     */
    suspend fun deleteUserFromStream(subscriptions: String, principals: String): DataResponse<UnsubscribeResult> {
        return ApiCall.safeApiCall {
            messengerDataApi.deleteUserFromStream(subscriptions, principals)
        }
    }

    /**
     * Same arguments as createStream; the results differ only in type, ResultMessage here and
     * CreateGroupResult there.
     */
    suspend fun subscribeStream(subscriptions: String, principals: String): DataResponse<ResultMessage> {
        return ApiCall.safeApiCall {
            messengerDataApi.subscribeStream(subscriptions, principals)
        }
    }

    suspend fun createStream(subscriptions: String, principals: String): DataResponse<CreateGroupResult> {
        return ApiCall.safeApiCall {
            messengerDataApi.createStream(subscriptions, principals)
        }
    }

    suspend fun getStreamId(stream: String): DataResponse<GetResultStreamID> {
        return ApiCall.safeApiCall {
            messengerDataApi.getStreamId(stream)
        }
    }

    suspend fun getAllUserSubscribedStream(streamId: Int): DataResponse<GetSubscribedUser> {
        return ApiCall.safeApiCall {
            messengerDataApi.getAllUserSubscribedStream(streamId)
        }
    }

    /**
     * The second argument is named description but is passed straight through as the stream update
     * value.
     */
    suspend fun updateStreamName(streamId: Int, description: String): DataResponse<ResultMessage> {
        return ApiCall.safeApiCall {
            messengerDataApi.updateStreamName(streamId, description)
        }
    }

    suspend fun changeOwnAvatar(file: File): DataResponse<ResultChangeAvatar> {
        return ApiCall.safeApiCall {
            // Unlike uploadFile, this declares image/jpeg and names the part file. The filename is
            // the file's own name.
            val requestBody: RequestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            val body = MultipartBody.Part.createFormData("file", file.name, requestBody)
            messengerDataApi.changeOwnAvatar(body)
        }
    }

    suspend fun changeStreamAvatar(file: File, streamId: Int): DataResponse<ResultMessage> {
        return ApiCall.safeApiCall {
            // Builds the same part as changeOwnAvatar; the stream id goes as a separate argument
            // beside the part.
            val requestBody: RequestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            val body = MultipartBody.Part.createFormData("file", file.name, requestBody)
            messengerDataApi.changeStreamAvatar(body, streamId)

        }
    }

    suspend fun deleteOwnAvatar(): DataResponse<ResultChangeAvatar> {
        return ApiCall.safeApiCall {
            messengerDataApi.deleteOwnAvatar()
        }
    }

    /**
     * Adding and removing a reaction take the same pair of message id and emoji name, so the
     * caller must pass identical values to undo one.
     */
    suspend fun setReactions(messageId: Int, emojiName: String): DataResponse<ResultMessage> {
        return ApiCall.safeApiCall {
            messengerDataApi.setReactions(messageId, emojiName)
        }
    }

    suspend fun deleteReactions(messageId: Int, emojiName: String): DataResponse<ResultMessage> {
        return ApiCall.safeApiCall {
            messengerDataApi.deleteReactions(messageId, emojiName)
        }
    }

    suspend fun sendMessageSms(token: String, sendMessageRequest: SendMessageBody): DataResponse<SendMessageResponse> {
        return ApiCall.safeApiCall {
            // The prefix is added here, so the token must be passed without Bearer, or the header
            // would carry it twice.
            contactAndSendSmsApi.sendMessageSms("Bearer $token", sendMessageRequest)
        }
    }


    /**
     * The language id is forwarded unchanged; which sticker set it selects is decided by the
     * server.
     */
    suspend fun getStickers(langId: Int): DataResponse<GetStickers> {
        return ApiCall.safeApiCall {
            messengerDataApi.getStickers(langId)
        }
    }

    /**
     * Returns the server's list of ContactLife entries for the body sent, and uses the same Bearer
     * prefix rule as sendMessageSms.
     */
    suspend fun contact(token: String, contactRequest: ContactsBody): DataResponse<List<ContactLife>> {
        return ApiCall.safeApiCall {
            contactAndSendSmsApi.contact("Bearer $token", contactRequest)
        }
    }

    /**
     * Uses the same token handling as contact and also returns a ContactLife list, now for a
     * delete request body.
     */
    suspend fun deleteContactFromServer(
        token: String,
        contactRequest: ContactBodyDelete
    ): DataResponse<List<ContactLife>> {
        return ApiCall.safeApiCall {
            contactAndSendSmsApi.deleteContactFromServer("Bearer $token", contactRequest)
        }
    }

    /**
     * The only call on the wallet interface; the token again must be given without its Bearer
     * prefix.
     */
    suspend fun sendPayment(token: String, paymentBody: SendPaymentBody): DataResponse<SendPaymentResponse> {
        return ApiCall.safeApiCall {
            api.sendPayment("Bearer $token",paymentBody)
        }
    }
}
