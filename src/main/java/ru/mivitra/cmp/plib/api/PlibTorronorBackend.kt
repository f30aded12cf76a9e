/*
 * Adapts the plib feature controllers to the TorronorBackend interfaces. Each nested service
 * implements one interface and passes each call to a controller of the adapter it receives,
 * usually wrapped in log with a label that names the call and its key arguments. The outer class
 * builds a RegistrarService and a ContactService from its own adapter and forwards its account
 * calls to them. Calls wrapped in request receive a rid in the lambda and pass it to both the
 * controller and log. Other logged calls either supply their own id or fall back to log's default
 * of -1. The observe methods, synchronous getters and Unit-returning calls are not wrapped in log.
 */
package ru.mivitra.cmp.plib.api

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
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
import ru.mivitra.cmp.plib.core.PlibRxAdapter
import ru.mivitra.cmp.plib.core.features.messages.DeletedMessagesList
import ru.mivitra.cmp.plib.core.features.messages.FinalMessagesList
import ru.mivitra.cmp.plib.core.features.messages.ReadMessagesList
import ru.mivitra.cmp.plib.core.features.messages.ReplacedMessagesList
import ru.mivitra.cmp.plib.core.features.push.PushToken
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plib.core.features.session.resetState
import ru.mivitra.cmp.plib.core.log
import ru.mivitra.cmp.plib.helpers.request

/**
 * TorronorBackend over plib: each service hands its calls to the feature controllers of
 * PlibRxAdapter, giving each request its own request id where the controller asks for one.
 */
class PlibTorronorBackend(private val rx: PlibRxAdapter) : TorronorBackend {

    /**
     * The nested services are plain nested classes, not inner ones, so each one is given an
     * adapter explicitly; these two share this backend's adapter.
     */
    private val registrar = RegistrarService(rx)
    private val contacts = ContactService(rx)

    /**
     * The five account calls below return the registrar's Completable or Single unchanged, so the
     * log wrapping happens once, inside the service.
     */
    override fun accountAuthenticate(authMethod: AuthMethod): Completable = registrar.accountAuthenticate(authMethod)

    override fun accountGetProfile(): Single<Account.Profile> = registrar.accountGetProfile()

    override fun accountLogin(msisdn: String, sessionId: String, deviceId: String): Completable =
        registrar.accountLogin(msisdn, sessionId, deviceId)

    override fun accountLogout(): Completable = registrar.accountLogout()

    override fun accountLogoutAll(): Completable = registrar.accountLogoutAll()

    /**
     * This call is routed to contacts instead of registrar. RegistrarService.accountSetUsername
     * calls the same setAccountProfileName with the same label, so either route gives the same
     * result.
     */
    override fun accountSetUsername(username: String): Completable = contacts.accountSetUsername(username)

    /**
     * Covers account session and profile calls plus user and online status. The status members
     * return the controller's values or streams directly, without log.
     */
    class RegistrarService(private val rx: PlibRxAdapter) : TorronorBackend.RegistrarService {

        // The label embeds authMethod through its string form.
        override fun accountAuthenticate(authMethod: AuthMethod): Completable =
            log(rx.sessionController.authenticate(authMethod), "accountAuthenticate($authMethod)")

        override fun accountGetChatbotPinned(): Single<Boolean> =
            log(rx.profileController.getChatbotPinned(), "accountGetChatbotPinned()")

        override fun accountGetProfile(): Single<Account.Profile> =
            log(rx.profileController.getAccountProfile(), "accountGetProfile()")

        // Only msisdn goes into the label; sessionId and deviceId are passed to the controller but
        // left out of it.
        override fun accountLogin(msisdn: String, sessionId: String, deviceId: String): Completable =
            log(rx.sessionController.login(msisdn, sessionId, deviceId), "accountLogin(msisdn: $msisdn)")

        override fun accountLogout(): Completable = log(rx.sessionController.logout(), "accountLogout()")

        override fun accountLogoutAll(): Completable = log(rx.sessionController.logoutAll(), "accountLogoutAll()")

        override fun accountSetChatbotPinned(pinned: Boolean): Single<Boolean> =
            log(rx.profileController.setChatbotPinned(pinned), "accountSetChatbotPinned($pinned)")

        override fun accountSetLanguage(language: String): Completable =
            log(rx.profileController.setAccountLanguage(language), "accountSetLanguage($language)")

        override fun accountSetUsername(username: String): Completable =
            log(rx.profileController.setAccountProfileName(username), "accountSetUsername($username)")

        // This call is synchronous: it returns the controller's current value rather than a
        // stream, and it is not logged.
        override fun getAccountStatus(): UserStatus = rx.userStatusController.getAccountStatus()

        // The stream comes straight from the controller and is not wrapped in log; the same holds
        // for the other observe methods here.
        override fun observeOnlineStatus(msisdn: String): Observable<OnlineStatus> =
            rx.onlineStatusController.observeByMsisdn(msisdn)

        override fun observeOnlineStatuses(): Observable<OnlineStatus> = rx.onlineStatusController.observeAll()

        override fun observeUserStatus(msisdn: String): Observable<UserStatus> =
            rx.userStatusController.observeByMsisdn(msisdn)

        override fun observeUserStatuses(): Observable<UserStatus> = rx.userStatusController.observeAll()

        // Makes the same controller call as SessionService.goOffline; only the log label differs.
        @Deprecated("Replaced with SessionService.goOffline()")
        override fun offline(): Completable = log(rx.sessionController.offline(), "offline()")

        // Matches PushService.pushTokenSet: the raw token is wrapped in PushToken, and the label
        // leaves the token out.
        @Deprecated("Перехал в интерфейс PushService")
        override fun pushTokenSet(token: String): Completable =
            log(rx.pushTokenController.setPushToken(PushToken(token)), "pushTokenSet()")

        // Returns nothing, so the caller gets no completion or error signal from this call.
        override fun requestOnlineStatus(msisdn: String) {
            rx.onlineStatusController.requestMsisdnOnlineStatus(msisdn)
        }

        // Like requestOnlineStatus, this returns Unit and has no Rx type to wrap, so nothing is
        // logged.
        override fun setAccountStatus(status: UserStatusValue) {
            rx.userStatusController.setAccountStatus(status)
        }
    }

    /**
     * Handles the push token and the missed-call counter.
     */
    class PushService(private val rx: PlibRxAdapter) : TorronorBackend.PushService {

        /**
         * Returns nothing, so the result of the counter reset cannot be observed from here.
         */
        override fun clearMissedCalls() {
            rx.pushTokenController.clearMissedCallsCounter()
        }

        override fun pushTokenSet(token: String): Completable =
            log(rx.pushTokenController.setPushToken(PushToken(token)), "pushTokenSet()")
    }

    /**
     * Connection state is read from the SessionModel singleton, while online, offline and ping go
     * through the session controller.
     */
    class SessionService(private val rx: PlibRxAdapter) : TorronorBackend.SessionService {

        /**
         * Reads SessionModel directly and does not touch rx; isClientOnline does the same.
         */
        override fun getClientStatus(): SessionModel.ClientStatus = SessionModel.clientStatus

        /**
         * goOffline and goOnline are logged; ping and rxPing below are not.
         */
        override fun goOffline(): Completable = log(rx.sessionController.offline(), "goOffline()")

        override fun goOnline(): Completable = log(rx.sessionController.online(), "goOnline()")

        override fun isClientOnline(): Boolean = SessionModel.clientOnline

        /**
         * Returns a Boolean straight from the controller, with timeoutSecs passed through
         * unchanged.
         */
        override fun ping(timeoutSecs: Long): Boolean = rx.sessionController.ping(timeoutSecs)

        /**
         * Resets the shared SessionModel through its resetState extension rather than through rx,
         * and logs the Completable that resetState returns.
         */
        override fun plibAdapterReset(): Completable = log(SessionModel.resetState(), "plibAdapterReset()")

        override fun rxPing(timeoutSecs: Long): Completable = rx.sessionController.rxPing(timeoutSecs)
    }

    /**
     * The balance is returned as a String, as the controller gives it.
     */
    class BillingService(private val rx: PlibRxAdapter) : TorronorBackend.BillingService {

        override fun accountGetBalance(): Single<String> =
            log(rx.profileController.getBalance(), "accountGetBalance()")
    }

    /**
     * Covers the account profile, the blacklist, contacts and profiles.
     */
    class ContactService(private val rx: PlibRxAdapter) : TorronorBackend.ContactService {

        /**
         * Uses the same call and label as RegistrarService.accountGetProfile.
         */
        override fun accountGetProfile(): Single<Account.Profile> =
            log(rx.profileController.getAccountProfile(), "accountGetProfile()")

        override fun accountSetAvatar(avatarId: Long): Completable =
            log(rx.profileController.setAccountAvatarId(avatarId), "accountSetAvatar($avatarId)")

        override fun accountSetUsername(username: String): Completable =
            log(rx.profileController.setAccountProfileName(username), "accountSetUsername($username)")

        override fun blacklistAdd(msisdn: String): Completable =
            log(rx.blacklistController.addNumber(msisdn), "blacklistAdd($msisdn)")

        override fun blacklistGet(): Single<List<String>> =
            log(rx.blacklistController.getSingleList(), "blacklistGet()")

        override fun blacklistRemove(msisdn: String): Completable =
            log(rx.blacklistController.removeNumber(msisdn), "blacklistRemove($msisdn)")

        /**
         * The label carries only the list size: for three contacts it reads contactsDeleteList(3),
         * without their numbers.
         */
        override fun contactsDeleteList(contacts: List<Contact.Regular>): Completable =
            log(rx.profileController.deleteContacts(contacts), "contactsDeleteList(${contacts.size})")

        override fun contactsDeleteSingle(contact: Contact.Regular): Completable =
            log(rx.profileController.deleteContact(contact), "contactsDeleteSingle(${contact.msisdn})")

        /**
         * Emits contacts one at a time starting from lastHistoryIndex. skipRegular is passed
         * through, and the rid from request goes to both the controller and log.
         */
        override fun contactsGet(lastHistoryIndex: Long, skipRegular: Boolean): Observable<Contact> =
            request { rid ->
                log(rx.profileController.getContacts(lastHistoryIndex, skipRegular, rid),
                    "contactsGet($lastHistoryIndex, $skipRegular)", rid)
            }

        /**
         * Collects the whole stream, then drops an empty list so the Maybe completes without a
         * value. This keeps maxOf, which throws on an empty list, from running. With history
         * indexes 3, 7 and 5, the result carries 7 and all three contacts.
         */
        override fun contactsGetList(lastHistoryIndex: Long): Maybe<ContactsList> =
            contactsGet(lastHistoryIndex, false)
                .toList()
                .filter { it.isNotEmpty() }
                .map { list -> ContactsList(list.maxOf { it.historyIndex }, list) }

        override fun contactsSendSingle(contact: Contact.Regular): Maybe<ProfilesList> =
            request { rid -> log(rx.profileController.sendContact(contact, rid), "contactsSendSingle(${contact.msisdn})", rid) }

        override fun contactsSendList(contacts: List<Contact.Regular>): Maybe<ProfilesList> =
            request { rid -> log(rx.profileController.sendContacts(contacts, rid), "contactsSendList(${contacts.size})", rid) }

        /**
         * Asks with skipRegular set to true and also keeps only Contact.Profile items before
         * collecting, so regular contacts never reach ProfilesList even if they are emitted. An
         * empty result completes the Maybe without a value, as in contactsGetList.
         */
        override fun profilesGetList(lastHistoryIndex: Long): Maybe<ProfilesList> =
            contactsGet(lastHistoryIndex, true)
                .filter { it is Contact.Profile }
                .map { it as Contact.Profile }
                .toList()
                .filter { it.isNotEmpty() }
                .map { list -> ProfilesList(list.maxOf { it.historyIndex }, list) }
    }

    /**
     * Covers dial requests, incoming call confirmations, call history and GSM-to-SIP routing.
     */
    class SipService(private val rx: PlibRxAdapter) : TorronorBackend.SipService {

        /**
         * ignoreElement drops the controller's reply, so callers only see completion or an error.
         */
        override fun dialCancel(number: String, callId: String): Completable =
            log(rx.dialController.cancelDialRequest(number, callId).ignoreElement(), "dialCancel($number, $callId)")

        override fun dialObserve(): Observable<Dial.IncomingCall> = rx.dialController.observeEvents()

        override fun dialRequest(number: String, callId: String, channel: Int): Single<Dial.Params> =
            log(rx.dialController.requestDial(number, callId, channel), "dialRequest($number, $callId, $channel)")

        /**
         * Logged under confirm.requestId, the id carried by the confirmation, rather than a fresh
         * rid from request.
         */
        override fun dialSendConfirmation(confirm: Dial.Confirm): Completable =
            log(rx.dialController.confirmIncomingCall(confirm), "dialSendConfirmation()", confirm.requestId)

        override fun getCallsBadge(): Single<Long> = log(rx.dialController.getCallsBadge(), "getCallsBadge()")

        /**
         * Reads history from historyIndex; a fresh rid from request goes to the controller and to
         * log.
         */
        override fun getCallsHistory(historyIndex: Long): Single<List<BackendCallHistoryItem>> =
            request { rid -> log(rx.dialController.getCallHistory(historyIndex, rid), "getCallsHistory($historyIndex)", rid) }

        override fun getGsmRouting(): Single<Boolean> = log(rx.dialController.getRoutingFromGsmState(), "getGsmRouting()")

        override fun removeCallFromHistory(callId: String): Completable =
            request { rid -> log(rx.dialController.callHistoryDelete(callId, rid), "removeCallFromHistory($callId)", rid) }

        /**
         * routeGsmToSip is passed to the controller unchanged and appears in the label.
         */
        override fun setGsmRouting(routeGsmToSip: Boolean): Completable =
            log(rx.dialController.setRoutingFromGsmState(routeGsmToSip), "setGsmRouting($routeGsmToSip)")
    }

    /**
     * Covers sending, editing and deleting messages, status reports, and paged reads by message id
     * or by history index.
     */
    class MessageService(private val rx: PlibRxAdapter) : TorronorBackend.MessageService {

        /**
         * This is a getter, so rx.messageController is read on every access rather than captured
         * once.
         */
        private val messages get() = rx.messageController

        /**
         * chatId, messageId, smsCenterMessageId and type all go to the controller together with a
         * fresh rid.
         */
        override fun messageDelete(chatId: Long, messageId: Long, smsCenterMessageId: Long, type: Int): Completable =
            request { rid ->
                log(messages.deleteMessage(chatId, messageId, smsCenterMessageId, type, rid),
                    "messageDelete($chatId, $messageId, $smsCenterMessageId, $type)", rid)
            }

        override fun messageObserve(): Observable<ChatMessage.Event> = messages.observeEvents()

        /**
         * The label leaves the new text out.
         */
        override fun messageReplace(chatId: Long, messageId: Long, smsCenterMessageId: Long, text: String): Completable =
            request { rid ->
                log(messages.replaceMessage(chatId, messageId, smsCenterMessageId, text, rid),
                    "messageReplace($chatId, $messageId, $smsCenterMessageId)", rid)
            }

        override fun messageReport(report: ChatMessage.StatusReport): Completable =
            log(messages.sendReport(report), "messageReport()")

        /**
         * Uses the caller's requestId instead of request, so the caller controls the id, including
         * across a send made with isRetry set.
         */
        override fun messageSend(chatMessage: ChatMessage.Outgoing, requestId: Long, isRetry: Boolean): Single<ChatMessage.Sent> =
            log(messages.sendMessage(chatMessage, requestId, isRetry), "messageSend(retry: $isRetry)", requestId)

        /**
         * withResult builds the confirmation with result filled in, while the log uses the
         * requestId of the confirm that was passed in.
         */
        override fun messageSendConfirmation(confirm: ChatMessage.Confirm, result: Short): Completable =
            log(messages.sendConfirmation(confirm.withResult(result)), "messageSendConfirmation($result)", confirm.requestId)

        override fun messageSetAllRead(chatId: Long, latestReadMessageId: Long): Completable =
            log(messages.setAllMessagesRead(chatId, latestReadMessageId), "messageSetAllRead($chatId, $latestReadMessageId)")

        /**
         * The paged reads below take chatId, a starting messageId and count, and are not logged.
         * Their Observable and List forms call different controller methods.
         */
        override fun messagesGet(chatId: Long, messageId: Long, count: Int): Observable<ChatMessage.Content> =
            messages.getMessagesObservable(chatId, messageId, count)

        override fun messagesGetDeleted(chatId: Long, messageId: Long, count: Int): Observable<ChatMessage.Content> =
            messages.observeDeletedMessages(chatId, messageId, count)

        override fun messagesGetDeletedList(chatId: Long, messageId: Long, count: Int): Single<List<ChatMessage.Content>> =
            messages.getDeletedMessagesList(chatId, messageId, count)

        /**
         * The ByHindex reads get a fresh rid from request but, unlike the other request calls, are
         * not wrapped in log.
         */
        override fun messagesGetDeletedListByHindex(chatId: Long, deletedHindex: Long, count: Int): Single<DeletedMessagesList> =
            request { rid -> messages.getDeletedMessagesByHindex(chatId, deletedHindex, count, rid) }

        override fun messagesGetFinal(chatId: Long, messageId: Long, count: Int): Observable<ChatMessage.Content> =
            messages.observeFinalMessages(chatId, messageId, count)

        override fun messagesGetFinalList(chatId: Long, messageId: Long, count: Int): Single<List<ChatMessage.Content>> =
            messages.getFinalMessagesList(chatId, messageId, count)

        /**
         * loadFullMessages is passed through; the deleted and replaced ByHindex forms take no such
         * flag.
         */
        override fun messagesGetFinalListByHindex(chatId: Long, finalHindex: Long, count: Int, loadFullMessages: Boolean): Single<FinalMessagesList> =
            request { rid -> messages.getFinalMessagesByHindex(chatId, finalHindex, count, loadFullMessages, rid) }

        override fun messagesGetList(chatId: Long, messageId: Long, count: Int): Single<List<ChatMessage.Content>> =
            messages.getMessagesList(chatId, messageId, count)

        override fun messagesGetRead(chatId: Long, messageId: Long, count: Int): Observable<ChatMessage.Content> =
            messages.observeReadMessages(chatId, messageId, count)

        override fun messagesGetReadList(chatId: Long, messageId: Long, count: Int): Single<List<ChatMessage.Content>> =
            messages.getReadMessagesList(chatId, messageId, count)

        override fun messagesGetReadListByHindex(chatId: Long, readHindex: Long, count: Int, loadFullMessages: Boolean): Single<ReadMessagesList> =
            request { rid -> messages.getReadMessagesByHindex(chatId, readHindex, count, loadFullMessages, rid) }

        override fun messagesGetReplacedListByHindex(chatId: Long, replacedHindex: Long, count: Int): Single<ReplacedMessagesList> =
            request { rid -> messages.getReplacedMessagesByHindex(chatId, replacedHindex, count, rid) }
    }

    /**
     * Covers chat creation, membership, admins, owner, name, description, avatar, the unread
     * counter and change streams.
     */
    class ChatService(private val rx: PlibRxAdapter) : TorronorBackend.ChatService {

        /**
         * Like messages in MessageService, this getter reads rx.chatsController on every access.
         */
        private val chats get() = rx.chatsController

        /**
         * The admin, owner, description, name and group-creation calls get a fresh rid from
         * request; the other logged calls here use log's default id.
         */
        override fun chatAddAdmins(chatId: Long, msisdnList: List<String>): Completable =
            request { rid -> log(chats.addAdmins(chatId, msisdnList, rid), "chatAddAdmins($chatId)", rid) }

        /**
         * loadRecentMessages goes to the controller but not into the label.
         */
        override fun chatAddParticipants(chatId: Long, participantsMsisdn: List<String>, loadRecentMessages: Boolean): Single<Long> =
            log(chats.addParticipants(chatId, participantsMsisdn, loadRecentMessages), "chatAddParticipants($chatId)")

        override fun chatClearAvatar(chatId: Long): Single<Long> = log(chats.clearAvatar(chatId), "chatClearAvatar($chatId)")

        /**
         * description may be null and is passed to the controller as it is.
         */
        override fun chatCreateGroup(name: String, participantsMsisdn: List<String>, description: String?): Single<Long> =
            request { rid -> log(chats.createGroupChat(name, participantsMsisdn, description, rid), "chatCreateGroup($name)", rid) }

        override fun chatCreatePrivate(partnerMsisdn: String): Single<Long> =
            log(chats.createPrivateChat(partnerMsisdn), "chatCreatePrivate($partnerMsisdn)")

        override fun chatDelete(chatId: Long): Single<Long> = log(chats.deleteChat(chatId), "chatDelete($chatId)")

        override fun chatDeleteAdmins(chatId: Long, msisdnList: List<String>): Completable =
            request { rid -> log(chats.deleteAdmins(chatId, msisdnList, rid), "chatDeleteAdmins($chatId)", rid) }

        override fun chatDeleteParticipants(chatId: Long, participantsMsisdn: List<String>): Single<Long> =
            log(chats.deleteParticipants(chatId, participantsMsisdn), "chatDeleteParticipants($chatId)")

        override fun chatGetAdmins(chatId: Long): Single<List<String>> =
            request { rid -> log(chats.getAdmins(chatId, rid), "chatGetAdmins($chatId)", rid) }

        override fun chatGetInfo(chatId: Long): Single<Chat> = log(chats.getInfo(chatId), "chatGetInfo($chatId)")

        override fun chatGetUnreadCounter(chatId: Long): Single<Long> = log(chats.getUnread(chatId), "chatGetUnreadCounter($chatId)")

        override fun chatLeave(chatId: Long): Single<Long> = log(chats.leaveChat(chatId), "chatLeave($chatId)")

        /**
         * Has no Rx type: the typing report is handed to the controller and not logged.
         */
        override fun chatReportTyping(chatId: Long, msisdn: String, isPrivateChat: Boolean, isTyping: Boolean) {
            chats.reportTyping(chatId, msisdn, isPrivateChat, isTyping)
        }

        override fun chatSetAvatar(chatId: Long, avatarImageId: Long): Single<Long> =
            log(chats.setAvatar(chatId, avatarImageId), "chatSetAvatar($chatId, $avatarImageId)")

        override fun chatSetDescription(chatId: Long, text: String): Completable =
            request { rid -> log(chats.setDescription(chatId, text, rid), "chatSetDescription($chatId)", rid) }

        override fun chatSetName(chatId: Long, chatName: String): Single<Long> =
            request { rid -> log(chats.setName(chatId, chatName, rid), "chatSetName($chatId)", rid) }

        override fun chatSetOwner(chatId: Long, ownerMsisdn: String): Completable =
            request { rid -> log(chats.setOwner(chatId, ownerMsisdn, rid), "chatSetOwner($chatId, $ownerMsisdn)", rid) }

        override fun chatsCheck(historyIndex: Long): Single<Chat.History> =
            log(chats.checkUpdates(historyIndex), "chatsCheck($historyIndex)")

        /**
         * skipDeleted and skipInconsistent go to the controller; only historyIndex appears in the
         * label, as in chatsGetList.
         */
        override fun chatsGet(historyIndex: Long, skipDeleted: Boolean, skipInconsistent: Boolean): Observable<Chat> =
            log(chats.getChats(historyIndex, skipDeleted, skipInconsistent), "chatsGet($historyIndex)")

        override fun chatsGetList(historyIndex: Long, skipDeleted: Boolean, skipInconsistent: Boolean): Single<ChatList> =
            log(chats.getChatsList(historyIndex, skipDeleted, skipInconsistent), "chatsGetList($historyIndex)")

        override fun chatsObserve(): Observable<Boolean> = chats.observeChanges()

        /**
         * A null chatId or msisdn is passed to the controller unchanged.
         */
        override fun chatsObserveTyping(chatId: Long?, msisdn: String?): Observable<ChatTyping> =
            chats.observeTyping(chatId, msisdn)
    }
}
