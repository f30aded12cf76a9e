package ru.mivitra.cmp.plib.api

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.cmp.plib.api.chats.ChatList
import ru.mivitra.cmp.plib.api.chats.ChatTyping
import ru.mivitra.cmp.plib.api.contacts.Contact
import ru.mivitra.cmp.plib.api.contacts.ContactsList
import ru.mivitra.cmp.plib.api.contacts.ProfilesList
import ru.mivitra.cmp.plib.api.dials.BackendCallHistoryItem
import ru.mivitra.cmp.plib.api.dials.Dial
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.cmp.plib.api.session.Account
import ru.mivitra.cmp.plib.api.session.AuthMethod
import ru.mivitra.cmp.plib.api.status.OnlineStatus
import ru.mivitra.cmp.plib.api.status.UserStatus
import ru.mivitra.cmp.plib.api.status.UserStatusValue
import ru.mivitra.cmp.plib.core.features.binary.FileInfo
import ru.mivitra.cmp.plib.core.features.messages.DeletedMessagesList
import ru.mivitra.cmp.plib.core.features.messages.FinalMessagesList
import ru.mivitra.cmp.plib.core.features.messages.ReadMessagesList
import ru.mivitra.cmp.plib.core.features.messages.ReplacedMessagesList
import ru.mivitra.cmp.plib.core.features.session.SessionModel

/**
 * Interface to communicate clients with hyper torronor core.
 */
interface TorronorBackend {

    /**
     * Authentication via third party backend - new/register or existing user.
     */
    @Deprecated("Переехало в интерфейс TorronorBackend.RegistrarService")
    fun accountAuthenticate(authMethod: AuthMethod): Completable

    /**
     * Get profile info about the logged in user.
     *
     * @return Account profile info.
     */
    @Deprecated("Переедет. Или интерфейс RegistrarService или ContactService?")
    fun accountGetProfile(): Single<Account.Profile>

    /**
     * Login to Hyper Torronor system with specified msisdn and sessionId.
     *
     * @param msisdn - User msisdn that passed to [accountAuthenticate].
     * @param sessionId - Session id.
     * @param deviceId - Device id.
     */
    @Deprecated("Переехало в интерфейс TorronorBackend.RegistrarService")
    fun accountLogin(
        msisdn: String,
        sessionId: String,
        deviceId: String
    ): Completable

    /**
     * Logouts from Hyper Torronor system in currently active session.
     */
    @Deprecated("Переехало в интерфейс TorronorBackend.RegistrarService")
    fun accountLogout(): Completable

    /**
     * Logouts from Hyper Torronor system in all user session.
     */
    @Deprecated("Переехало в интерфейс TorronorBackend.RegistrarService")
    fun accountLogoutAll(): Completable

    /**
     * Change account username.
     */
    @Deprecated("Переедет. Или интерфейс RegistrarService или ContactService?")
    fun accountSetUsername(username: String): Completable


    /**
     * Holds the non-deprecated counterparts of the outer accountAuthenticate, accountLogin,
     * accountLogout, accountLogoutAll, accountGetProfile and accountSetUsername. Their Deprecated
     * annotations point here. getAccountStatus returns a UserStatus directly, not wrapped in Rx.
     * requestOnlineStatus and setAccountStatus return Unit, so callers get no completion or error
     * signal from them. The OnlineStatus values in this interface arrive only through
     * observeOnlineStatus and observeOnlineStatuses. offline and pushTokenSet are deprecated here
     * in favour of SessionService.goOffline and PushService.pushTokenSet.
     */
    interface RegistrarService {

        /**
         * Authentication via third party backend - new/register or existing user.
         */
        fun accountAuthenticate(authMethod: AuthMethod): Completable

        /**
         * Returns true if chatbot is pinned in chat list
         *
         * @return boolean
         */
        fun accountGetChatbotPinned(): Single<Boolean>

        /**
         * Get profile info about the logged in user.
         *
         * @return Account profile info.
         */
        fun accountGetProfile(): Single<Account.Profile>

        /**
         * Login to Hyper Torronor system with specified msisdn and sessionId.
         *
         * @param msisdn - User msisdn that passed to [accountAuthenticate].
         * @param sessionId - Session id.
         * @param deviceId - Device id.
         */
        fun accountLogin(
            msisdn: String,
            sessionId: String,
            deviceId: String
        ): Completable

        /**
         * Logouts from Hyper Torronor system in currently active session.
         */
        fun accountLogout(): Completable

        /**
         * Logouts from Hyper Torronor system in all user session.
         */
        fun accountLogoutAll(): Completable

        /**
         * Switch on/off flag to pin chatbot in chat list
         *
         * @return boolean - Returns new chatbot pinned state
         */
        fun accountSetChatbotPinned(pinned: Boolean): Single<Boolean>

        /**
         * Sets account's language attribute.
         */
        fun accountSetLanguage(language: String): Completable

        /**
         * Change account username.
         *
         * @param username - new username.
         */
        fun accountSetUsername(username: String): Completable

        /**
         * Provides current account status.
         */
        fun getAccountStatus(): UserStatus

        /**
         * Subscribe on online status updates of [msisdn].
         *
         * @param msisdn - subscribe on online status for specified msisdn.
         */
        fun observeOnlineStatus(msisdn: String): Observable<OnlineStatus>

        /**
         * Subscribe on online status updates of all contacts.
         */
        fun observeOnlineStatuses(): Observable<OnlineStatus>

        /**
         * Observes for [msisdn] status updates
         *
         * @param msisdn - msisdn to observe status changes for.
         */
        fun observeUserStatus(msisdn: String): Observable<UserStatus>

        /**
         * Observes for all contacts status updates
         */
        fun observeUserStatuses(): Observable<UserStatus>

        /**
         * Switch user offline mode.
         */
        @Deprecated("Replaced with SessionService.goOffline()")
        fun offline(): Completable

        /**
         * Sets push token on backend.
         *
         * @param token - push token received during client app subscription to push service.
         */
        @Deprecated("Перехал в интерфейс PushService")
        fun pushTokenSet(token: String): Completable

        /**
         * Requests online status of [msisdn]
         */
        fun requestOnlineStatus(msisdn: String)

        /**
         * Manually set personal status to specified value
         *
         * @param status - new status value.
         */
        fun setAccountStatus(status: UserStatusValue)

    }


    /**
     * pushTokenSet has the same signature as the deprecated RegistrarService.pushTokenSet.
     * clearMissedCalls returns Unit rather than a Completable, so callers cannot wait for it or
     * observe its failure.
     */
    interface PushService {
        /**
         * Clears missed calls.
         */
        fun clearMissedCalls()

        /**
         * Sets push token on backend.
         *
         * @param token - push token received during client app subscription to push service.
         */
        fun pushTokenSet(token: String): Completable
    }

    /**
     * TorronorBackend debug and control methods
     */
    interface SessionService {

        /**
         * Retrieves client status.
         */
        fun getClientStatus(): SessionModel.ClientStatus

        /**
         * Switch user offline mode.
         */
        fun goOffline(): Completable

        /**
         * Switch user online.
         */
        fun goOnline(): Completable

        /**
         * Get client's online status
         */
        fun isClientOnline(): Boolean


        /**
         * BLOCKING Ping backend for pong.
         *
         * @param timeoutSecs - time to wait before timeout, adapter timeout by default
         */
        fun ping(timeoutSecs: Long = SessionModel.adapterParams.adapterTimeout): Boolean

        /**
         * kill plib adapter to reset session
         */
        fun plibAdapterReset(): Completable

        /**
         * Rx version of session ping.
         * See [ping] for more info
         *
         * @param timeoutSecs - Long, time to wait before timeout event
         */
        fun rxPing(timeoutSecs: Long = SessionModel.adapterParams.adapterTimeout): Completable
    }

    /**
     * The balance arrives as a String, so any numeric parsing or formatting is up to the caller.
     */
    interface BillingService {
        /**
         * Requests account balance.
         *
         * Returns amount as string.
         */
        fun accountGetBalance(): Single<String>
    }


    /**
     * accountGetProfile and accountSetUsername repeat signatures also found in RegistrarService
     * and on the outer interface. contactsGet defaults skipRegular to true, so a caller that omits
     * it passes true. contactsGetList, contactsSendSingle, contactsSendList and profilesGetList
     * return Maybe, which can complete with no value. Callers must handle that empty completion
     * apart from success and error. The single and list sends both return a ProfilesList.
     */
    interface ContactService {
        /**
         * Get profile info about the logged in user.
         *
         * @return Account profile info.
         */
        fun accountGetProfile(): Single<Account.Profile>

        /**
         * Set avatar to profile
         *
         * @param avatarId - id of avatar file
         */
        fun accountSetAvatar(avatarId: Long): Completable

        /**
         * Change account username.
         */
        fun accountSetUsername(username: String): Completable

        /**
         * Add phone to black list
         *
         * @param msisdn - phone value for adding
         */
        fun blacklistAdd(msisdn: String): Completable

        /**
         * Get black list
         *
         * @return a single observable of list of msisdn strings
         */
        fun blacklistGet(): Single<List<String>>

        /**
         * Remove phone from black list
         *
         * @param msisdn - phone value for removing
         */
        fun blacklistRemove(msisdn: String): Completable

        /**
         * Deletes requested list of contacts
         *
         * @param contacts list of regular contacts
         */
        fun contactsDeleteList(contacts: List<Contact.Regular>): Completable

        /**
         * Deletes regular contact from server
         *
         * @param contact - Contact to be deleted
         */
        fun contactsDeleteSingle(contact: Contact.Regular): Completable

        /**
         * Get contacts or history of contacts from server starting with [lastHistoryIndex].
         */
        fun contactsGet(
            lastHistoryIndex: Long,
            skipRegular: Boolean = true
        ): Observable<Contact>

        /**
         * Get contact list from server.
         *
         * @param lastHistoryIndex - history index to start from.
         */
        fun contactsGetList(lastHistoryIndex: Long): Maybe<ContactsList>

        /**
         * Upload contact to server.
         *
         * @param contact - Contact to be send
         */
        fun contactsSendSingle(contact: Contact.Regular): Maybe<ProfilesList>

        /**
         * Upload contacts list to server.
         *
         * @param contacts - Contacts to be send
         */
        fun contactsSendList(contacts: List<Contact.Regular>): Maybe<ProfilesList>

        /**
         * Get list of changes in profile list
         */
        fun profilesGetList(lastHistoryIndex: Long): Maybe<ProfilesList>
    }


    /**
     * dialCancel takes the number and callId that identify a call placed with dialRequest. The
     * channel given to dialRequest is not passed again. getCallsHistory starts from historyIndex,
     * and getCallsBadge delivers the badge as a Long.
     */
    interface SipService {

        /**
         * Stops given dial.
         *
         * @param number - dialed number
         * @param callId - id of call
         */
        fun dialCancel(
            number: String,
            callId: String
        ): Completable

        /**
         * Subscribes on observable stream with incoming dials.
         */
        fun dialObserve(): Observable<Dial.IncomingCall>

        /**
         * Dials specified [number].
         *
         * @param number - phone value for placing call
         * @param callId - id of call
         * @param channel - channel to use for call
         */
        fun dialRequest(
            number: String,
            callId: String,
            channel: Int
        ): Single<Dial.Params>

        /**
         * Sends dial confirmation.
         *
         * @param confirm - Dial.Confirm instance to ensure we already got request
         */
        fun dialSendConfirmation(confirm: Dial.Confirm): Completable

        /**
         * Retrieve badge number to show on application
         */
        fun getCallsBadge(): Single<Long>


        /**
         * Get calls history records from given index.
         */
        fun getCallsHistory(historyIndex: Long): Single<List<BackendCallHistoryItem>>


        /**
         * Returns true if gsm routing should be currently performed
         */
        fun getGsmRouting(): Single<Boolean>

        /**
         * Remove call with id [callId] from calls history.
         */
        fun removeCallFromHistory(callId: String): Completable

        /**
         * Switches routing of gsm calls to sip on/off.
         */
        fun setGsmRouting(routeGsmToSip: Boolean): Completable

    }


    /**
     * Message fetches come in three forms. The Observable calls emit each ChatMessage.Content
     * separately. The List calls deliver the whole batch in one Single. The ByHindex calls start
     * from deletedHindex, finalHindex, readHindex or replacedHindex instead of a messageId, and
     * they return their own list types. Only the final and read ByHindex calls take
     * loadFullMessages; the deleted and replaced ones have no such flag. messageSendConfirmation
     * sends result 0 when the caller omits it. messageReplace and messageDelete need both
     * messageId and smsCenterMessageId for the same message.
     */
    interface MessageService {

        /**
         * Delete message from server
         * @param chatId - chat where to look for messageId
         * @param messageId - which message to delete
         * @param smsCenterMessageId - sms center id of the message
         * @param type - delete type
         */
        fun messageDelete(
            chatId: Long,
            messageId: Long,
            smsCenterMessageId: Long,
            type: Int
        ): Completable

        /**
         * Subscribes on observable stream with new or changes messages.
         */
        fun messageObserve(): Observable<ChatMessage.Event>

        /**
         * Edit message on server
         * @param chatId - chat where to look for messageId
         * @param messageId - which message to edit
         * @param smsCenterMessageId - sms center id of the message
         * @param text - new text for [messageId]
         */
        fun messageReplace(
            chatId: Long,
            messageId: Long,
            smsCenterMessageId: Long,
            text: String
        ): Completable

        /**
         * Report message status such as acknowledge, delivered or read.
         */
        fun messageReport(report: ChatMessage.StatusReport): Completable

        /**
         * Send message to server.
         *
         * @param chatMessage a {@link ru.mivitra.cmp.plib.api.messages.ChatMessage.Outgoing} object.
         * @param requestId - request id
         * @param isRetry - whether sending is retried
         */
        fun messageSend(
            chatMessage: ChatMessage.Outgoing,
            requestId: Long,
            isRetry: Boolean
        ): Single<ChatMessage.Sent>

        /**
         * Sends message confirmation.
         *
         * @param confirm - ChatMessage.Confirm instance to ensure we already got request
         * @param result - confirmation result
         */
        fun messageSendConfirmation(
            confirm: ChatMessage.Confirm,
            result: Short = 0
        ): Completable

        /**
         * Set all messages before given point as read
         * @param chatId - chat where to mark all messages as read
         * @param latestReadMessageId - latest read message in chat
         */
        fun messageSetAllRead(chatId: Long, latestReadMessageId: Long): Completable

        /**
         * Asynchronously fetches [count] messages content from [messageId].
         */
        fun messagesGet(chatId: Long, messageId: Long, count: Int): Observable<ChatMessage.Content>

        /**
         * Asynchronously fetches [count] deleted messages content from [messageId].
         */
        fun messagesGetDeleted(chatId: Long, messageId: Long, count: Int): Observable<ChatMessage.Content>

        /**
         * Get list of [count] deleted messages content from [messageId].
         *
         * @param chatId - chat id
         * @param messageId - message to start from
         * @param count - messages count
         */
        fun messagesGetDeletedList(
            chatId: Long,
            messageId: Long,
            count: Int
        ): Single<List<ChatMessage.Content>>

        /**
         * Get deleted messages from server chat starting by [deletedHindex]
         *
         * @param chatId - chat id
         * @param deletedHindex - start history index
         * @param count - messages count
         */
        fun messagesGetDeletedListByHindex(
            chatId: Long,
            deletedHindex: Long,
            count: Int
        ): Single<DeletedMessagesList>


        /**
         * Asynchronously fetches [count] final messages content from [messageId].
         *
         * @param chatId - chat id
         * @param messageId - message to start from
         * @param count - messages count
         */
        fun messagesGetFinal(chatId: Long, messageId: Long, count: Int): Observable<ChatMessage.Content>

        /**
         * Get list of [count] final messages content from [messageId].
         *
         * @param chatId - chat id
         * @param messageId - message to start from
         * @param count - messages count
         */
        fun messagesGetFinalList(
            chatId: Long,
            messageId: Long,
            count: Int
        ): Single<List<ChatMessage.Content>>

        /**
         * Get final messages from server chat starting by [finalHindex]
         *
         * @param chatId - chat id
         * @param finalHindex - start history index
         * @param count - messages count
         * @param loadFullMessages - whether full messages are loaded
         */
        fun messagesGetFinalListByHindex(
            chatId: Long,
            finalHindex: Long,
            count: Int,
            loadFullMessages: Boolean
        ): Single<FinalMessagesList>

        /**
         * Get list of [count] messages content from [messageId].
         *
         * @param chatId - chat id
         * @param messageId - message to start from
         * @param count - messages count
         */
        fun messagesGetList(chatId: Long, messageId: Long, count: Int): Single<List<ChatMessage.Content>>

        /**
         * Asynchronously fetches [count] read messages content from [messageId].
         */
        fun messagesGetRead(chatId: Long, messageId: Long, count: Int): Observable<ChatMessage.Content>

        /**
         * Get list of [count] read messages content from [messageId].
         *
         * @param chatId - chat id
         * @param count - messages count
         */
        fun messagesGetReadList(chatId: Long, messageId: Long, count: Int): Single<List<ChatMessage.Content>>


        /**
         * Get read messages from server chat starting by [readHindex]
         *
         * @param chatId - chat id
         * @param readHindex - start history index
         * @param count - messages count
         * @param loadFullMessages - whether full messages are loaded
         */
        fun messagesGetReadListByHindex(
            chatId: Long,
            readHindex: Long,
            count: Int,
            loadFullMessages: Boolean
        ): Single<ReadMessagesList>

        /**
         * Get replaced messages from server chat starting by [replacedHindex]
         *
         * @param chatId - chat id
         * @param replacedHindex - start history index
         * @param count - messages count
         */
        fun messagesGetReplacedListByHindex(
            chatId: Long,
            replacedHindex: Long,
            count: Int
        ): Single<ReplacedMessagesList>

    }


    /**
     * Chat features available on backend
     */
    interface ChatService {

        /**
         * Add chat admins.
         *
         * @param chatId     - chat identifier where [msisdnList] will have admin title.
         * @param msisdnList - users who will have admin title.
         */
        fun chatAddAdmins(
            chatId: Long,
            msisdnList: List<String>
        ): Completable

        /**
         * Add participants to group chat.
         *
         * @param chatId             - indicate chat where to perform operation.
         * @param participantsMsisdn - list of msisdn to add.
         * @param loadRecentMessages - whether recent messages are loaded after add
         */
        fun chatAddParticipants(
            chatId: Long,
            participantsMsisdn: List<String>,
            loadRecentMessages: Boolean = false
        ): Single<Long>

        /**
         * Removes avatar from chat.
         *
         * @param chatId - chat identifier where to remove avatar.
         */
        fun chatClearAvatar(chatId: Long): Single<Long>

        /**
         * Create a group chat with optional description.
         *
         * @param name               - visual chat name.
         * @param participantsMsisdn - list of participants msisdn.
         * @param description        - optional chat description.
         */
        fun chatCreateGroup(
            name: String,
            participantsMsisdn: List<String>,
            description: String? = null
        ): Single<Long>

        /**
         * Create a private chat.
         *
         * @param partnerMsisdn - chat partner msisdn.
         */
        fun chatCreatePrivate(
            partnerMsisdn: String
        ): Single<Long>

        /**
         * Delete chat.
         * @param chatId - chat identifier to delete.
         */
        fun chatDelete(chatId: Long): Single<Long>

        /**
         * Remove chat admins.
         *
         * @param chatId     - chat identifier.
         * @param msisdnList - users who will lose admin title.
         */
        fun chatDeleteAdmins(
            chatId: Long,
            msisdnList: List<String>
        ): Completable

        /**
         * Remove one or more participants from group chat.
         *
         * @param chatId             - indicate chat where to perform operation.
         * @param participantsMsisdn - list of msisdn to exclude from participants.
         */
        fun chatDeleteParticipants(
            chatId: Long,
            participantsMsisdn: List<String>
        ): Single<Long>

        /**
         * Gets chat admin list.
         *
         * @param chatId - chat identifier
         */
        fun chatGetAdmins(chatId: Long): Single<List<String>>

        /**
         * Gets one chat info from server.
         *
         * @param chatId - chat identifier
         */
        fun chatGetInfo(chatId: Long): Single<Chat>

        /**
         * Gets unread counter for chat [chatId]
         *
         * @param chatId - chat id
         */
        fun chatGetUnreadCounter(chatId: Long): Single<Long>

        /**
         * Leaves chat.
         *
         * @param chatId - chat identifier to leave.
         */
        fun chatLeave(chatId: Long): Single<Long>

        /**
         * Notify about user is (not)typing message.
         *
         * @param chatId        - chat identifer.
         * @param msisdn        - related msisdn.
         * @param isPrivateChat - whether the chat is private.
         * @param isTyping      - current typing state.
         */
        fun chatReportTyping(
            chatId: Long,
            msisdn: String,
            isPrivateChat: Boolean,
            isTyping: Boolean
        )

        /**
         * Sets avatar to chat.
         *
         * @param chatId        - chat identifier where to set avatar.
         * @param avatarImageId - id of avatar file
         */
        fun chatSetAvatar(chatId: Long, avatarImageId: Long): Single<Long>

        /**
         * Sets chat description.
         *
         * @param chatId - chat identifier where to set description.
         * @param text   - description text.
         */
        fun chatSetDescription(
            chatId: Long,
            text: String
        ): Completable

        /**
         * Sets chat name on server
         *
         * @param chatId   - chat identifier where to set chat name.
         * @param chatName - visual group name.
         */
        fun chatSetName(
            chatId: Long,
            chatName: String
        ): Single<Long>

        /**
         * Sets owner of group chat on server
         *
         * @param chatId      - chat identifier where to set owner.
         * @param ownerMsisdn - new owner msisdn.
         */
        fun chatSetOwner(
            chatId: Long,
            ownerMsisdn: String
        ): Completable

        /**
         * Checks if following [historyIndex] has any updates.
         *
         * @param historyIndex - state version to query for changes.
         */
        fun chatsCheck(historyIndex: Long): Single<Chat.History>

        /**
         * Fetch chats with given history index.
         */
        fun chatsGet(
            historyIndex: Long,
            skipDeleted: Boolean = false,
            skipInconsistent: Boolean = true
        ): Observable<Chat>

        /**
         * Get chats list starting with given chat history index.
         */
        fun chatsGetList(
            historyIndex: Long,
            skipDeleted: Boolean = false,
            skipInconsistent: Boolean = true
        ): Single<ChatList>

        /**
         * Observes chat manager events
         */
        fun chatsObserve(): Observable<Boolean>

        /**
         * Observes chat typing events from backend
         *
         * @param chatId - optional chat id
         * @param msisdn - optional person concerned
         */
        fun chatsObserveTyping(
            chatId: Long? = null,
            msisdn: String? = null
        ): Observable<ChatTyping>


    }

    /**
     * Every method returns an Observable rather than a Single, so one request may emit more than
     * one TorronorFile. Callers should check ready on each item instead of treating the first
     * emission as the finished file. Downloads take preview, which defaults to true. Uploads take
     * a File and have no preview flag.
     */
    interface FileService {

        /**
         * preview defaults to true when the caller omits it.
         */
        fun getAccountAvatar(fileId: Long, preview: Boolean = true): Observable<TorronorFile>
        /**
         * Chat avatars need both chatId and fileId; preview defaults to true.
         */
        fun getChatAvatar(chatId: Long, fileId: Long, preview: Boolean = true): Observable<TorronorFile>
        /**
         * Message files are addressed by smsCenterMessageId and fileId, not by the chatId and
         * messageId pair used across MessageService. fileType and isSent are required; only
         * preview has a default.
         */
        fun getMessageFile(smsCenterMessageId: Long, fileId: Long, fileType: ChatMessage.FileType, isSent: Boolean, preview: Boolean = true): Observable<TorronorFile>
        /**
         * Profile avatars are looked up by a String profileId, unlike the Long ids used by the
         * other getters.
         */
        fun getProfileAvatar(profileId: String, fileId: Long, preview: Boolean = true): Observable<TorronorFile>
        /**
         * The caller supplies fileId together with the local File.
         */
        fun sendAccountAvatar(fileId: Long, file: File): Observable<TorronorFile>
        /**
         * chatId and fileId identify the target, matching the pair used by getChatAvatar.
         */
        fun sendChatAvatar(chatId: Long, fileId: Long, file: File): Observable<TorronorFile>
        /**
         * localFileName is passed separately from file, so it does not have to match the name of
         * the File on disk.
         */
        fun sendMessageFile(smsCenterMessageId: Long, fileId: Long, file: File, fileType: ChatMessage.FileType, localFileName: String?): Observable<TorronorFile>
    }

    /**
     * Each call takes one BinaryFragment and returns a BinaryFragment in a Single. Chat avatars,
     * message files and profile avatars each have a download and an upload variant.
     */
    interface FileServiceLowLevel {
        fun binaryChatAvatarFragmentDownload(binaryFragment: BinaryFragment): Single<BinaryFragment>
        fun binaryChatAvatarFragmentUpload(binaryFragment: BinaryFragment): Single<BinaryFragment>
        fun binaryMessageFileFragmentDownload(binaryFragment: BinaryFragment): Single<BinaryFragment>
        fun binaryMessageFileFragmentUpload(binaryFragment: BinaryFragment): Single<BinaryFragment>
        fun binaryProfileAvatarFragmentDownload(binaryFragment: BinaryFragment): Single<BinaryFragment>
        fun binaryProfileAvatarFragmentUpload(binaryFragment: BinaryFragment): Single<BinaryFragment>
        /**
         * Keyed by the same smsCenterMessageId and fileId pair as FileService.getMessageFile.
         * Returns FileInfo in a Single rather than file content.
         */
        fun getMessageFileNameWithExt(smsCenterMessageId: Long, fileId: Long): Single<FileInfo>
    }


    /**
     * Because this is a const val, Kotlin inlines 1 into every caller at compile time. A caller
     * built against a different value keeps its own copy until recompiled, so reading it at
     * runtime shows only what that caller was compiled with.
     */
    companion object {
        /**
         * Interface version
         */
        const val internalVersion = 1L
    }
}
