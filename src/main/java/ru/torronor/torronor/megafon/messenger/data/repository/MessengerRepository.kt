/*
 * Gives the messenger screens one entry point that routes each call to one of two data sources the
 * repository builds itself. Server calls go to a RemoteDataSource and come back as a DataResponse,
 * while stored contacts, unsent messages and the chat list go to a LocalDataSource. Apart from
 * searchMessages, which fixes some of its arguments, each method passes its arguments on unchanged
 * and returns the source's result as it is. The repository holds no state besides the two sources,
 * so it imposes no order on calls.
 */
package ru.torronor.torronor.megafon.messenger.data.repository

import android.content.Context

import androidx.lifecycle.LiveData

import java.io.File

import ru.torronor.torronor.megafon.messenger.data.datasource.LocalDataSource
import ru.torronor.torronor.megafon.messenger.data.datasource.RemoteDataSource
import ru.torronor.torronor.megafon.messenger.data.models.ContactBodyDelete
import ru.torronor.torronor.megafon.messenger.data.models.ContactLife
import ru.torronor.torronor.megafon.messenger.data.models.ContactsBody
import ru.torronor.torronor.megafon.messenger.data.models.LocalContact
import ru.torronor.torronor.megafon.messenger.data.models.Register
import ru.torronor.torronor.megafon.messenger.data.models.ResultChangeAvatar
import ru.torronor.torronor.megafon.messenger.data.models.UnreadChat
import ru.torronor.torronor.megafon.messenger.data.models.chat_list.ChatList
import ru.torronor.torronor.megafon.messenger.data.models.chat_list.ChatListInfo
import ru.torronor.torronor.megafon.messenger.data.models.event.Events
import ru.torronor.torronor.megafon.messenger.data.models.messages.CreateGroupResult
import ru.torronor.torronor.megafon.messenger.data.models.messages.ResultMessage
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageDB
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
import ru.torronor.torronor.megafon.personal_cab.data.models.send_message_sms.SendMessageBody
import ru.torronor.torronor.megafon.personal_cab.data.models.send_message_sms.SendMessageResponse
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse

/**
 * The Context is not kept as a field; it is used only to build the LocalDataSource.
 */
class MessengerRepository(context: Context) {

    /**
     * Each repository instance gets its own RemoteDataSource, and every server call below goes
     * through it.
     */
    private val remoteDataSource: RemoteDataSource = RemoteDataSource()
    /**
     * Backs the contact, unsent-message and chat-list methods further down.
     */
    private val localDataSource: LocalDataSource = LocalDataSource(context)

    /**
     * Takes no arguments, so none of the client_gravatar or event_types values that
     * MessengerApi.register requires are chosen here.
     */
    suspend fun register(): DataResponse<Register> = remoteDataSource.register()

    suspend fun getOwnUser(): DataResponse<GetOwnUser> {
        return remoteDataSource.getOwnUser()
    }

    suspend fun getPresence(): DataResponse<ResultMessage> {
        return remoteDataSource.getPresence()
    }

    suspend fun getUserPresence(userId: Int): DataResponse<UserPresence> {
        return remoteDataSource.getUserPresence(userId)
    }

    /**
     * Both ids are passed on as Strings, matching the String query parameters of
     * MessengerApi.events.
     */
    suspend fun events(queueId: String, lastEventId: String): DataResponse<Events> {
        return remoteDataSource.events(queueId, lastEventId)
    }

    suspend fun getChatList(): DataResponse<ChatList> {
        return remoteDataSource.getChatList()
    }

    suspend fun getUnreadChat(): DataResponse<UnreadChat> {
        return remoteDataSource.getUnreadChat()
    }

    /**
     * lastMessageId is typed Any to match the anchor parameter of MessengerApi.getMessages, which
     * accepts any value through its string form.
     */
    suspend fun getMessages(
        lastMessageId: Any, numBefore: Int, numAfter: Int, applyMarkDown: Boolean, narrow: String
    ): DataResponse<MetaMessage> {
        return remoteDataSource.getMessages(
            lastMessageId,
            numBefore,
            numAfter,
            applyMarkDown,
            narrow
        )
    }

    /**
     * Calls the remote searchMessage rather than getMessages, with the same argument order as
     * getMessages. The middle values are fixed, so a call always sends 1000 in the numBefore
     * position, 0 in the numAfter position and false for markdown, leaving only the anchor and the
     * narrow to the caller.
     */
    suspend fun searchMessages(lastMessageId: Any, narrow: String): DataResponse<MetaMessage> {
        return remoteDataSource.searchMessage(
            lastMessageId,
            1000,
            0,
            false,
            narrow
        )
    }

    suspend fun sendMessage(
        type: String, to: String, content: String, topic: String
    ): DataResponse<SendMessage> {
        return remoteDataSource.sendMessage(type, to, content, topic)
    }

    /**
     * The File itself is passed on; no MultipartBody.Part is built in the repository.
     */
    suspend fun uploadFile(fileName: File): DataResponse<UploadFile> {
        return remoteDataSource.uploadFile(fileName)
    }

    /**
     * content stays a SubmessageContent object here, and the repository does not convert it into
     * the String that MessengerApi.setSubmessage takes. txn_id defaults to null when the caller
     * omits it.
     */
    suspend fun sendSubmessage(
        messageId: Int,
        msgType: String,
        content: SubmessageContent,
        txn_id: String? = null
    ): DataResponse<ResultMessage> {
        return remoteDataSource.setSubmessage(messageId, msgType, content, txn_id)
    }

    suspend fun deleteMessage(
        msgId: Int,
        content: String,
        flag: Int
    ): DataResponse<ResultMessage> {
        // flag is passed on unchanged; compare deleteChat, whose endpoint fixes delete_flag at 1.
        return remoteDataSource.deleteMessage(msgId, content, flag)
    }

    suspend fun deleteChat(msgId: Int): DataResponse<ResultMessage> {
        return remoteDataSource.deleteChat(msgId)
    }

    suspend fun editMessage(msgId: Int, content: String): DataResponse<ResultMessage> {
        return remoteDataSource.editMessage(msgId, content)
    }

    /**
     * messages arrives as one already-formatted String; the repository does not build it.
     */
    suspend fun updateFlag2(
        messages: String,
        senderId: Int
    ): DataResponse<ResultMessage> {
        return remoteDataSource.updateFlag2(messages, senderId)
    }

    /**
     * Start and stop are separate methods that take only the recipient; the op value that
     * MessengerApi.setTyping needs is not picked by the repository.
     */
    suspend fun setTypingStart(
        userId: String
    ): DataResponse<ResultMessage> {
        return remoteDataSource.setTypingStart(userId)
    }

    suspend fun setTypingStop(
        userId: String
    ): DataResponse<ResultMessage> {
        return remoteDataSource.setTypingStop(userId)
    }

    suspend fun unsubscribeStream(
        subscriptions: String,
        principals: String
    ): DataResponse<UnsubscribeResult> {
        return remoteDataSource.unsubscribeStream(subscriptions, principals)
    }

    /**
     * The Int is forwarded unchanged to the remote source; unMuteUser takes the same kind of
     * value.
     */
    suspend fun muteUser(
        messageId: Int
    ): DataResponse<ResultMessage> {
        return remoteDataSource.muteUser(messageId)
    }

    suspend fun unMuteUser(
        messageId: Int
    ): DataResponse<ResultMessage> {
        return remoteDataSource.unMuteUser(messageId)
    }

    suspend fun muteGroup(
        data: String
    ): DataResponse<ResultMessage> {
        return remoteDataSource.muteGroup(data)
    }

    /**
     * Forwards the same pair of strings as unsubscribeStream, and MessengerApi maps both to the
     * same DELETE request.
     */
    suspend fun deleteUserFromStream(
        subscriptions: String,
        principals: String
    ): DataResponse<UnsubscribeResult> {
        return remoteDataSource.deleteUserFromStream(subscriptions, principals)
    }

    suspend fun subscribeStream(
        subscriptions: String,
        principals: String
    ): DataResponse<ResultMessage> {
        return remoteDataSource.subscribeStream(subscriptions, principals)
    }

    /**
     * Same arguments as subscribeStream, and MessengerApi sends both to the same endpoint; only
     * the result type differs.
     */
    suspend fun createStream(
        subscriptions: String,
        principals: String
    ): DataResponse<CreateGroupResult> {
        return remoteDataSource.createStream(subscriptions, principals)
    }

    suspend fun updateStreamName(
        streamId: Int,
        streamName: String
    ): DataResponse<ResultMessage> {
        return remoteDataSource.updateStreamName(streamId, streamName)
    }

    /**
     * The value named description is sent by MessengerApi.getStreamId as its stream query.
     */
    suspend fun getStreamId(
        description: String,
    ): DataResponse<GetResultStreamID> {
        return remoteDataSource.getStreamId(description)
    }

    suspend fun getAllUserSubscribedStream(
        streamId: Int,
    ): DataResponse<GetSubscribedUser> {
        return remoteDataSource.getAllUserSubscribedStream(streamId)
    }

    suspend fun changeOwnAvatar(file: File): DataResponse<ResultChangeAvatar> {
        return remoteDataSource.changeOwnAvatar(file)
    }

    suspend fun changeStreamAvatar(file: File, streamId: Int): DataResponse<ResultMessage> {
        return remoteDataSource.changeStreamAvatar(file, streamId)
    }

    suspend fun deleteOwnAvatar(): DataResponse<ResultChangeAvatar> {
        return remoteDataSource.deleteOwnAvatar()
    }


    /**
     * Like contact and deleteContactFromServer, this call needs the caller to pass the token,
     * while the other remote methods here take none.
     */
    suspend fun sendMessageSms(
        token: String, sendMessageRequest: SendMessageBody
    ): DataResponse<SendMessageResponse> {
        return remoteDataSource.sendMessageSms(token, sendMessageRequest)
    }

    suspend fun getStickers(
        lang: Int
    ): DataResponse<GetStickers> {
        return remoteDataSource.getStickers(lang)
    }

    suspend fun setReaction(
        messageId: Int,
        emojiName: String
    ): DataResponse<ResultMessage> {
        return remoteDataSource.setReactions(messageId, emojiName)
    }

    suspend fun deleteReaction(
        messageId: Int,
        emojiName: String
    ): DataResponse<ResultMessage> {
        return remoteDataSource.deleteReactions(messageId, emojiName)
    }

    suspend fun contact(
        token: String, contactRequest: ContactsBody
    ): DataResponse<List<ContactLife>> {
        return remoteDataSource.contact(token, contactRequest)
    }

    suspend fun deleteContactFromServer(
        token: String, contactRequest: ContactBodyDelete
    ): DataResponse<List<ContactLife>> {
        return remoteDataSource.deleteContactFromServer(token, contactRequest)
    }

    /**
     * Takes a whole list, so several contacts are handed to the local source in one call.
     */
    suspend fun insertLocalContact(localContact: List<LocalContact>) {
        return localDataSource.insertContact(localContact)
    }

    /**
     * Null when no stored contact has this phone.
     */
    suspend fun getLocalContactByPhone(phone: String): LocalContact? {
        // The phone string is passed on exactly as given, so the caller must use the same format
        // as the stored contacts.
        return localDataSource.getContactByPhone(phone)
    }

    /**
     * Takes plain strings rather than LocalContact objects; what they identify is left to
     * LocalDataSource.
     */
    suspend fun deleteContact(localContact: List<String>) {
        return localDataSource.deleteContact(localContact)
    }

    /**
     * Returns an observable LiveData holder, while getAllContactSuspend gives a single list once.
     */
    fun getAllContact(): LiveData<List<LocalContact>> {
        return localDataSource.getAllContact()
    }

    suspend fun getAllContactSuspend(): List<LocalContact> {
        return localDataSource.getAllContactSuspend()
    }

    /**
     * This is not a suspend function, so it runs on whatever thread calls it and returns only when
     * the local source does.
     */
    fun updateMessengerIdByNumber(messengerId: Int, phone: String): Int? {
        return localDataSource.updateMessengerIdByNumber(messengerId, phone)
    }

    suspend fun insertNotSentMessage(messageDB: MessageDB) {
        return localDataSource.insertNotSentMessage(messageDB)
    }

    /**
     * Not suspend either, so the list comes back synchronously on the calling thread.
     */
    fun getErrorMessagesByUserId(userId: Int): List<MessageDB> {
        return localDataSource.getErrorMessagesByUserId(userId)
    }

    /**
     * An unsent message is picked out by its content and timestamp together, not by an id, so two
     * unsent messages with the same text and timestamp cannot be told apart by these arguments.
     */
    fun deleteNotSentMessage(content: String, timestamp: Int) {
        return localDataSource.deleteNotSentMessage(content, timestamp)
    }

    //payment
    suspend fun sendPayment(
        token: String,
        sendPayment: SendPaymentBody
    ): DataResponse<SendPaymentResponse> = remoteDataSource.sendPayment(token, sendPayment)

    suspend fun insertChatList(chatListInfo: List<ChatListInfo>) {
        return localDataSource.insertChatList(chatListInfo)
    }

    /**
     * Returns LiveData, so observers see later changes made through insertChatList or the delete
     * methods below only if the local source updates it.
     */
    fun selectChatList(): LiveData<List<ChatListInfo>> {
        return localDataSource.selectChatList()
    }


    /**
     * Non-suspend, like the other blocking-style local calls here, so it runs on the caller's
     * thread.
     */
    fun deleteChatList() {
        localDataSource.deleteChatList()
    }

    /**
     * The chat is picked out by its full name string rather than by an id.
     */
    suspend fun deleteChatByFullName(chatName: String
    ) {
        localDataSource.deleteChatByFullName(chatName)
    }

}
