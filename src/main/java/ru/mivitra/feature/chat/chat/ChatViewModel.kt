/*
 * Drives the screen for one chat, fixed by `chatId`, and turns each `ChatAction` into reads and
 * writes on the chat, message, user and send-queue interactors. Each long-lived value (session,
 * avatar, chat info, bot panel, wallpaper, status text, typing action, group participants,
 * Torronor flag, paged messages) lands in its own LiveData, and each of those is registered on the
 * `state` mediator with a reducer that folds the value into an immutable `ChatState`. One-off
 * outcomes such as send, delete, edit, block and leave results are written straight into `state`
 * by copying the current state. Chat info leads the rest: every changed value re-subscribes the
 * wallpaper, status text, bot panel, typing action, Torronor check and, for groups, participant
 * streams, and an empty chat result closes the screen. Outgoing messages can only be queued once
 * both chat info and session info have arrived.
 */
package ru.mivitra.feature.chat.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.component.domain.interactor.message.MessageInteractor
import ru.mivitra.component.domain.interactor.message.sendqueue.EnqueuedMessageDto
import ru.mivitra.component.domain.interactor.message.sendqueue.QueuedMessageDispatcher
import ru.mivitra.components.coredata.dao.ContactsSearchDTO
import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.components.coredata.entity.MessageFileUploadStatus
import ru.mivitra.components.coredata.entity.MessageStatus
import ru.mivitra.components.coredata.entity.SessionInfo
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.contactprofile.domain.GroupProfileInteractor
import ru.mivitra.feature.chat.chat.observers.BlockUserSingleObserver
import ru.mivitra.feature.chat.chat.observers.DeleteChatSingleObserver
import ru.mivitra.feature.chat.chat.observers.LeaveChatSingleObserver
import ru.mivitra.feature.chat.chat.observers.UnblockUserSingleObserver
import ru.mivitra.feature.chat.common.SingleEvent
import ru.mivitra.feature.chat.domain.chat.LocalChatInteractor
import ru.mivitra.feature.chat.domain.chat.UserChatAction
import ru.mivitra.feature.chat.domain.chatresult.ChatResult
import ru.mivitra.feature.chat.domain.message.InternalMessageInteractor
import ru.mivitra.feature.chat.domain.message.isMessageWithFile
import ru.mivitra.feature.chat.domain.message.MessageUtils
import ru.mivitra.feature.chat.domain.user.LocalUserInteractor
import ru.mivitra.feature.chat.validators.FileSizeValidator
import ru.mivitra.torronor.lib.android.statustext.api.StatusTextUseCase
import ru.mivitra.torronor.shared.android.bot.BotMessageParserFactory
import ru.mivitra.torronor.shared.android.bot.ChatBotPanelInfo
import ru.mivitra.torronor.shared.android.bot.config.BotType
import ru.mivitra.shared.utils.rx.filterItemsNotNull
import ru.mivitra.shared.utils.rx.mapItems

import timber.log.Timber
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR

/**
 * Every subscription is observed on the Android main thread before it touches a LiveData with
 * `value =`, so all state writes happen on one thread and read-modify-write of `state.value` is
 * not interleaved.
 */
internal class ChatViewModel(
        private val chatId: Long,
        private val sessionProvider: UserSessionProvider,
        private val localChatInteractor: LocalChatInteractor,
        private val internalMessageInteractor: InternalMessageInteractor,
        private val messageInteractor: MessageInteractor,
        private val chatInteractor: ChatInteractor,
        private val queuedMessageDispatcher: QueuedMessageDispatcher,
        private val localUserInteractor: LocalUserInteractor,
        private val messagesBoundaryCallback: PagedList.BoundaryCallback<Message>,
        private val fileManager: FileManager,
        private val fileSizeValidator: FileSizeValidator,
        private val groupProfileInteractor: GroupProfileInteractor,
        private val statusTextUseCase: StatusTextUseCase
) : ViewModel(),
        ChatActionProcessor {

    companion object {
        /**
         * Log tag shared by most messages here; forwarding and send-queue logs use their own
         * literal tags instead.
         */
        const val TAG = "CHAT.ViewModel"
    }

    /**
     * The single stream the view observes. It is a mediator, so the separate source LiveData below
     * only feed it while it has an active observer, and each source's latest value is delivered
     * when observation starts.
     */
    val state = MediatorLiveData<ChatState>()

    /**
     * Function reference handed to the result observers so that they write through the same
     * identity check as the rest of this class.
     */
    private val updateState: (ChatState) -> Unit = ::updateState

    /**
     * Private inputs of `state`. Each keeps its own last value, which the subscriptions compare
     * against to skip equal emissions before they reach the reducer.
     */
    private val sessionInfo = MutableLiveData<SessionInfo>()
    private val accountAvatarUri = MutableLiveData<String>()
    private val chatInfo = MutableLiveData<ChatInfo>()
    private val chatBotPanelInfo = MutableLiveData<ChatBotPanelInfo>()
    private val chatWallpaperUri = MutableLiveData<String>()
    private val userStatusText = MutableLiveData<String?>()
    private val userChatAction = MutableLiveData<SingleEvent<UserChatAction>>()
    private val groupParticipants = MutableLiveData<Map<String, ContactsSearchDTO>>()
    private val isTorronorChat = MutableLiveData<Boolean>()
    /**
     * Mediator between the current paged source and `state`, so the paged source can be swapped on
     * reload without re-registering anything on `state`.
     */
    private val messages = MediatorLiveData<PagedList<Message>>()

    /**
     * Holds one-shot operations (send, delete, edit, mark-as-read) and is disposed in `onCleared`.
     */
    private val disposables = CompositeDisposable()

    /**
     * One handle per repeatable data stream. Each getter clears its handle before subscribing
     * again, so at most one subscription per stream is alive at a time.
     */
    private var sessionInfoDataSourceDisposable: Disposable? = null
    private var accountAvatarUriDataSourceDisposable: Disposable? = null
    private var chatInfoDataSourceDisposable: Disposable? = null
    private var chatBotPanelInfoDisposable: Disposable? = null
    private var chatWallpaperUriDataSourceDisposable: Disposable? = null
    private var userStatusTextDataSourceDisposable: Disposable? = null
    private var userChatActionDataSourceDisposable: Disposable? = null
    private var groupParticipantsDataSourceDisposable: Disposable? = null
    /**
     * The paged LiveData currently attached to `messages`; kept so the next reload can detach it.
     */
    private var messagesDataSource: LiveData<PagedList<Message>>? = null
    private var lastTypingTextDataSourceDisposable: Disposable? = null
    private var lastQuotedMessageDataSourceDisposable: Disposable? = null
    private var isTorronorChatDataSourceDisposable: Disposable? = null
    /**
     * Pending row-number lookup for restoring the scroll position; disposed before each reload so
     * a late answer from an earlier lookup cannot add a second paged source.
     */
    private var rowNumberDisposable: Disposable? = null

    private var wereAllMessagesMarkedAsRead: Boolean = false

    /**
     * Start-up order matters for `initState`: it must run first, because the reducer callbacks in
     * `addStateSource` do nothing while `state.value` is null.
     */
    init {
        initState()
        // The chat info request goes out before its source is registered; its value comes back
        // later through the main-thread scheduler and is still picked up, because the mediator
        // reads a source's latest value when it starts observing it.
        processAction(ChatAction.GetChat)
        addSessionInfoAsStateSource()
        addAccountAvatarUriAsStateSource()
        addChatInfoAsStateSource()
        addChatBotButtonsAsStateSource()
        addChatWallpaperUriAsStateSource()
        addUserStatusTextAsStateSource()
        addUserChatActionAsStateSource()
        addGroupParticipantsAsStateSource()
        addIsTorronorChatAsStateSource()
        addMessagesAsStateSource()
        // Session info is needed before any message can be sent, and each new session also starts
        // the account avatar request.
        processAction(ChatAction.GetSessionInfo)
        // Loads the paged messages, restoring the last fully visible position where one is stored.
        processAction(ChatAction.GetMessages)
    }

    /**
     * Tears down the one-shot operations first, then every per-stream subscription and the paged
     * source.
     */
    override fun onCleared() {
        Timber.tag("TAG_FORWARD").d("onCleared()")
        dispose()
        clearSessionInfoDataSource()
        clearAccountAvatarUriDataSource()
        clearChatInfoDataSource()
        clearChatBotButtonsDataSource()
        clearIsTorronorChatDataSource()
        clearChatWallpaperUriDataSource()
        clearUserStatusTextDataSource()
        clearUserChatActionDataSource()
        clearGroupParticipantsDataSource()
        // The row-number lookup has no clear helper and is disposed directly.
        rowNumberDisposable?.dispose()
        clearMessageDataSource()
        clearLastTypingTextStateSource()
        clearLastQuotedMessageStateSource()
    }

    /**
     * Single entry point for the view. Any action without a branch here throws
     * `NotImplementedError`, so a new `ChatAction` subtype must be added to this `when` before the
     * view sends it.
     */
    override fun processAction(action: ChatAction) {
        when (action) {
            is ChatAction.OnViewSubscribed -> wereAllMessagesMarkedAsRead = false
            is ChatAction.SetStatusRead -> markMessageAsRead(action)
            is ChatAction.SendMessage -> sendMessage(action)
            is ChatAction.SendForwardMessage -> sendForwardMessage(action)
            is ChatAction.SendForwardMessages -> sendForwardMessages(action)
            is ChatAction.SendQuotedMessage -> sendReplyMessage(action)
            is ChatAction.SendBotMessage -> sendBotMessage(action)
            is ChatAction.SendBotAttachMessage -> sendBotAttachMessage(action)
            is ChatAction.GetSessionInfo -> getSessionInfo()
            is ChatAction.GetChat -> getChat()
            is ChatAction.GetUserChatAction -> getUserChatAction()
            is ChatAction.GetMessages -> getMessages()
            is ChatAction.BlockUser -> blockUser()
            is ChatAction.UnblockUser -> unblockUser()
            is ChatAction.SendUserChatAction -> sendUserChatAction(action)
            is ChatAction.SaveLastTypingText -> saveLastTypingText(action)
            is ChatAction.SaveLastQuotedMessage -> saveLastQuotedMessage(action)
            is ChatAction.GetLastTypingText -> getLastTypingText(action)
            is ChatAction.GetLastQuotedMessage -> getLastQuotedMessage(action)
            is ChatAction.SendIsInputTextEmpty -> getIsInputTextEmpty(action)
            is ChatAction.DeleteChat -> deleteChat()
            is ChatAction.LeaveChat -> leaveChat()
            is ChatAction.LeaveGroupAndDeleteChat -> leaveGroupAndDeleteChat()
            is ChatAction.SetSendNextMessageViaChannel -> setSendNextMessageViaChannel(action)
            is ChatAction.ResendTextMessageViaGsmChannel -> resendTextMessageViaGsmChannel(action)
            is ChatAction.ResendTextMessageViaIpChannel -> resendTextMessageViaIpChannel(action)
            is ChatAction.DeleteMessage -> deleteMessages(action)
            is ChatAction.DeleteMultiMessages -> deleteMultiMessages(action)
            is ChatAction.UpdateMessage -> updateMessage(action)
            is ChatAction.SetLastCompletelyVisibleLocalId -> setLastCompletelyVisibleLocalId(action)
            is ChatAction.AddContactToSpam -> addContactToSpam(action)
            is ChatAction.MarkAllMessagesAsRead -> markAllMessagesAsRead()
            is ChatAction.AddUsersToGroup -> addUsersToGroup(action)
            is ChatAction.AddUsersToRbGroup -> addUserToRbGroup(action)

            else -> throw NotImplementedError("An action is not implemented: $action")
        }
    }

    /**
     * Read both by the view and by `getMessages`, which uses it to reopen the list near where the
     * user stopped reading.
     */
    fun getLastCompletelyVisibleLocalId(): Long? =
            localChatInteractor.getLastCompletelyVisibleLocalId(chatId = chatId)

    private fun dispose() {
        disposables.dispose()
    }

    /**
     * Each clear helper disposes the handle only if it is still live, nulls the field so the next
     * subscribe starts clean, and returns the old handle, or null when there was none.
     */
    private fun clearSessionInfoDataSource(): Disposable? =
            sessionInfoDataSourceDisposable?.apply {
                if (!isDisposed) dispose()
                sessionInfoDataSourceDisposable = null
            }

    private fun clearAccountAvatarUriDataSource(): Disposable? =
            accountAvatarUriDataSourceDisposable?.apply {
                if (!isDisposed) dispose()
                accountAvatarUriDataSourceDisposable = null
            }

    private fun clearIsTorronorChatDataSource(): Disposable? =
            isTorronorChatDataSourceDisposable?.apply {
                if (!isDisposed) dispose()
                isTorronorChatDataSourceDisposable = null
            }

    private fun clearChatInfoDataSource(): Disposable? =
            chatInfoDataSourceDisposable?.apply {
                if (!isDisposed) dispose()
                chatInfoDataSourceDisposable = null
            }

    private fun clearChatWallpaperUriDataSource(): Disposable? =
            chatWallpaperUriDataSourceDisposable?.apply {
                if (!isDisposed) dispose()
                chatWallpaperUriDataSourceDisposable = null
            }

    private fun clearChatBotButtonsDataSource(): Disposable? =
            chatBotPanelInfoDisposable?.apply {
                if (!isDisposed) dispose()
                chatBotPanelInfoDisposable = null
            }

    private fun clearUserStatusTextDataSource(): Disposable? =
            userStatusTextDataSourceDisposable?.apply {
                if (!isDisposed) dispose()
                userStatusTextDataSourceDisposable = null
            }

    private fun clearUserChatActionDataSource(): Disposable? =
            userChatActionDataSourceDisposable?.apply {
                if (!isDisposed) dispose()
                userChatActionDataSourceDisposable = null
            }

    private fun clearGroupParticipantsDataSource(): Disposable? =
            groupParticipantsDataSourceDisposable?.apply {
                if (!isDisposed) dispose()
                groupParticipantsDataSourceDisposable = null
            }

    /**
     * Only detaches the paged source from `messages`; the field keeps pointing at it until
     * `getMessages(Int)` replaces it.
     */
    private fun clearMessageDataSource(): LiveData<PagedList<Message>>? =
            messagesDataSource?.apply {
                messages.removeSource(this)
            }

    private fun clearLastTypingTextStateSource(): Disposable? =
            lastTypingTextDataSourceDisposable?.apply {
                if (!isDisposed) dispose()
                lastTypingTextDataSourceDisposable = null
            }

    private fun clearLastQuotedMessageStateSource(): Disposable? =
            lastQuotedMessageDataSourceDisposable?.apply {
                if (!isDisposed) dispose()
                lastQuotedMessageDataSourceDisposable = null
            }

    /**
     * Starting from a default `ChatState` gives every reducer a non-null state to copy from.
     */
    private fun initState() {
        state.value = ChatState()
    }

    private fun addSessionInfoAsStateSource() {
        addStateSource(sessionInfo, AddSessionInfoAsStateSource)
    }

    private fun addAccountAvatarUriAsStateSource() {
        addStateSource(accountAvatarUri, AddAccountAvatarUriAsStateSource)
    }

    private fun addChatInfoAsStateSource() {
        addStateSource(chatInfo, AddChatInfoAsStateSource)
    }

    private fun addChatBotButtonsAsStateSource() {
        addStateSource(chatBotPanelInfo, AddChatBotButtonsAsStateSource)
    }

    private fun addChatWallpaperUriAsStateSource() {
        addStateSource(chatWallpaperUri, AddChatWallpaperUriAsStateSource)
    }

    private fun addUserStatusTextAsStateSource() {
        addStateSource(userStatusText, AddUserStatusTextAsStateSource)
    }

    private fun addUserChatActionAsStateSource() {
        addStateSource(userChatAction, AddUserChatActionAsStateSource)
    }

    private fun addGroupParticipantsAsStateSource() {
        addStateSource(groupParticipants, AddGroupParticipantsAsStateSource)
    }

    private fun addIsTorronorChatAsStateSource() {
        addStateSource(isTorronorChat, AddIsTorronorChatAsStateSource)
    }

    private fun addMessagesAsStateSource() {
        addStateSource(messages, AddMessagesAsStateSource)
    }

    /**
     * Registers `source` on the mediator with a reducer of the form (current state, new value) →
     * next state. When `state.value` is still null, the new value is dropped rather than applied
     * later.
     */
    private fun <V> addStateSource(source: LiveData<V>, getNewState: (ChatState, V) -> ChatState) {
        state.addSource(source) { newValue ->
            state.value?.let {
                // The reducer may return the very same instance to mean “no change”; `updateState`
                // then skips the emission.
                val newState = getNewState(it, newValue)
                updateState(newState)
            }
        }
    }

    /**
     * Compares by identity, not equality: a reducer returning its input unchanged emits nothing,
     * while any `copy(...)` is a new object and always emits, even when its fields equal the old
     * ones.
     */
    private fun updateState(newState: ChatState) {
        if (newState !== state.value) {
            state.value = newState
        }
    }

    private fun getSessionInfo() {
        clearSessionInfoDataSource()

        // Keeps listening for session changes. An equal session is ignored, so the avatar is only
        // requested again when the session really changes.
        sessionInfoDataSourceDisposable = sessionProvider.getSessionInfoAsObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            if (sessionInfo.value == it) return@subscribeBy
                            sessionInfo.value = it
                            getAccountAvatarUri(it)
                        },
                        onError = GetSessionInfoFailure
                )
    }

    /**
     * Always cancels the previous check first, so a null chat leaves no check running and the last
     * flag value stays in place.
     */
    private fun getIsTorronorChatByMsisdn(chatInfo: ChatInfo?) {
        clearIsTorronorChatDataSource()
        chatInfo ?: return
        // Only the first participant is checked; a missing or empty list sends an empty string.
        // For a group chat the flag is set to true whatever the lookup answers, so only private
        // chats depend on the number check.
        chatInfo.participantsMsisdn?.firstOrNull().orEmpty().let { firstParticipantMsisdn ->
            isTorronorChatDataSourceDisposable = localUserInteractor
                    .isTorronorNumber(firstParticipantMsisdn)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onSuccess = { isTorronorNumber ->
                                isTorronorChat.value = if (chatInfo.isGroup) true else isTorronorNumber
                            },
                            onError = GetIsTorronorChatByMsisdnFailure
                    )
        }
    }

    /**
     * Cancels any earlier avatar request before deciding, so a session without an avatar id, or
     * with id -1, leaves no request running and keeps the previously published path.
     */
    private fun getAccountAvatarUri(sessionInfo: SessionInfo?) {
        clearAccountAvatarUriDataSource()
        val avatarId = sessionInfo?.avatarId ?: return
        if (avatarId == -1L) return
        // This requires the injected `FileManager` to also implement
        // `TorronorBackend.FileService`. Otherwise the cast throws `ClassCastException`.
        val avatarFileObservable = (fileManager as TorronorBackend.FileService)
                .getAccountAvatar(avatarId)
        // `lastOrError` waits for the avatar stream to complete and uses only its last item; a
        // stream that completes without items arrives as an error in `GetAccountAvatarUriFailure`.
        // A null file gives a null path, which is published only when it differs from the current
        // one.
        accountAvatarUriDataSourceDisposable = avatarFileObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .lastOrError()
                .subscribeBy(
                        onSuccess = {
                            val avatarPath = it?.path
                            if (accountAvatarUri.value == avatarPath) return@subscribeBy
                            accountAvatarUri.value = avatarPath
                        },
                        onError = GetAccountAvatarUriFailure
                )
    }

    /**
     * Subscribes to the chat as a list of zero or one items, so the interactor's stream can report
     * that the chat no longer exists.
     */
    private fun getChat() {
        Timber.tag("TAG_FORWARD").d("getChat()")
        clearChatInfoDataSource()
        chatInfoDataSourceDisposable = localChatInteractor
                .getChatInfoAsList(chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            Timber.tag("TAG_FORWARD").d("getChat(): onNext -> new chat info.\n\t${it.firstOrNull()}")
                            val updatedChatInfo = it.firstOrNull()
                            if (updatedChatInfo == null) {
                                // An empty list means the chat is gone, so the screen is told to
                                // close instead of showing stale info.
                                forceCloseChat()
                                return@subscribeBy
                            }
                            if (chatInfo.value == updatedChatInfo) return@subscribeBy
                            chatInfo.value = updatedChatInfo
                            updatedChatInfo.getChatBotButtons()
                            updatedChatInfo.getChatWallpaperUri()
                            updatedChatInfo.getUserStatusText()
                            getUserChatAction()
                            getIsTorronorChatByMsisdn(updatedChatInfo)
                            if (updatedChatInfo.isGroup) {
                                // Chat info is published before the dependent streams are
                                // restarted. Equal info returns earlier, so these streams are only
                                // rebuilt on a real change. Participant details are fetched only
                                // for groups.
                                updatedChatInfo.getGroupParticipants()
                            }
                        },
                        onError = GetChatFailure
                )
    }

    /**
     * Bot buttons are only built when the chat is a bot chat and its last message is incoming, for
     * example a bot question awaiting a reply; in every other case the panel is set to null.
     * `postValue` is used even on the main thread, which defers the write to the next main-thread
     * pass.
     */
    private fun ChatInfo.getChatBotButtons() {
        Timber.tag(TAG).d("update bot buttons. chatBotPanelInfo: $chatBotInfo")
        if (isChatBot == true && lastMessage?.isIncoming == true) {
            clearChatBotButtonsDataSource()
            // The panel is built off the main thread by `ChatBotButtonsCallable`, and a build
            // failure also clears the panel.
            chatBotPanelInfoDisposable = Single.fromCallable(ChatBotButtonsCallable(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onSuccess = {
                                chatBotPanelInfo.postValue(it)
                                Timber.tag(TAG).d("update bot buttons. bot buttons to: $it")
                            },
                            onError = {
                                Timber.tag(TAG).d("error in getChatBotPanelInfo. $it")
                                chatBotPanelInfo.postValue(null)
                            }
                    )
        } else {
            Timber.tag(TAG).d("update bot buttons. bot buttons to null")
            clearChatBotButtonsDataSource()
            chatBotPanelInfo.postValue(null)
        }
    }

    /**
     * Does nothing until chat info is loaded. Participants that map to null through
     * `usersToGroupMsisdn` are dropped before the group update, and errors are only logged.
     */
    private fun addUsersToGroup(action: ChatAction.AddUsersToGroup) {
        val currentChat = chatInfo.value ?: return
        Single
                .just(action.participants)
                .mapItems(usersToGroupMsisdn)
                .filterItemsNotNull()
                .flatMapCompletable { participantsMsisdn ->
                    groupProfileInteractor.addGroupParticipants(
                            currentChat,
                            participantsMsisdn
                    )
                }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = { Timber.tag(TAG).e(it, "addUsersToGroup() -> onError") }
                )
    }

    /**
     * Same flow as `addUsersToGroup` with the `rbGroupUserMsisdn` mapping, and it also passes
     * whether recent messages should be loaded for the new members.
     */
    private fun addUserToRbGroup(action: ChatAction.AddUsersToRbGroup) {
        val currentChat = chatInfo.value ?: return
        Single
                .just(action.participants)
                .mapItems(rbGroupUserMsisdn)
                .filterItemsNotNull()
                .flatMapCompletable { participantsMsisdn ->
                    groupProfileInteractor.addGroupParticipants(
                            currentChat,
                            participantsMsisdn,
                            action.loadRecentMessages
                    )
                }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = { Timber.tag(TAG).e(it, "addUserToRbGroup() -> onError") }
                )
    }

    private fun ChatInfo.getChatWallpaperUri() {
        clearChatWallpaperUriDataSource()
        // Groups look the wallpaper up by this ViewModel's `chatId` and private chats by the
        // contact's MSISDN. Any other chat type, or a private chat without an MSISDN, returns
        // after clearing, so no wallpaper stream is left running and the last URI stays published.
        val chatWallpaperUriObservable = when (chatType) {
            ChatType.GROUP -> localChatInteractor.getChatWallpaperUriByChatId(this@ChatViewModel.chatId, chatType)
            ChatType.PRIVATE -> {
                val msisdn = this@getChatWallpaperUri.userIdOrNull
                if (msisdn == null) {
                    Timber.e("Can't get the wallpaper URI, MSISDN=null")
                    return
                }

                localChatInteractor.getChatWallpaperUriByMsisdn(msisdn)
            }
            else -> return
        }

        chatWallpaperUriDataSourceDisposable = chatWallpaperUriObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            if (chatWallpaperUri.value == it) return@subscribeBy
                            chatWallpaperUri.value = it
                        },
                        onError = GetChatWallpaperUriFailure
                )
    }

    private fun ChatInfo.getUserStatusText() {
        clearUserStatusTextDataSource()
        // Chats without a contact id, such as groups whose `userIdOrNull` is null, get no status
        // text stream.
        val contactMsisdn = this@getUserStatusText.userIdOrNull ?: return
        // Listens to the contact's status text for as long as the chat info stays the same. There
        // is no `subscribeOn` here, so the subscription starts on the calling thread unless the
        // use case's own stream moves it.
        userStatusTextDataSourceDisposable = statusTextUseCase.observe(contactMsisdn)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            if (userStatusText.value == it) return@subscribeBy
                            userStatusText.value = it
                        },
                        onError = GetUserStatusTextErrorLogger
                )
    }

    private fun getUserChatAction() {
        clearUserChatActionDataSource()

        // Every emission is wrapped in a fresh `SingleEvent` with no equality check, so the same
        // action reported twice reaches the state twice.
        userChatActionDataSourceDisposable =
                localChatInteractor
                        .getUserChatAction(chatId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onNext = { userChatAction.value = SingleEvent(it) },
                                onError = GetUserChatActionFailure
                        )
    }

    private fun ChatInfo.getGroupParticipants() {
        clearGroupParticipantsDataSource()

        // Builds a map keyed by MSISDN for each emission; when two entries share an MSISDN, the
        // later one wins. A null participant list starts no stream.
        participantsMsisdn?.let { participants ->
            groupParticipantsDataSourceDisposable = localUserInteractor
                    .getSimpleContactsInfoByMsisdns(participants)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onNext = {
                                val mappedParticipants = mutableMapOf<String, ContactsSearchDTO>()
                                it.asSequence().forEach { dto -> mappedParticipants[dto.msisdn] = dto }
                                if (groupParticipants.value == mappedParticipants) return@subscribeBy
                                groupParticipants.value = mappedParticipants
                            },
                            onError = GetGroupParticipantsFailure
                    )
        }
    }

    /**
     * The list reopens at the row of the last fully visible message. Without a stored id, or when
     * the row lookup fails, it starts from row 0.
     */
    private fun getMessages() {
        // The old paged source and any pending row lookup are dropped first, so only one paged
        // source ever feeds `messages`.
        clearMessageDataSource()
        rowNumberDisposable?.dispose()

        val localId = getLastCompletelyVisibleLocalId()
        Timber.tag(TAG).d("getMessages(): localId=%d", localId)
        if (localId == null) {
            getMessages(0)
            return
        }
        // Asks the interactor for the stored message's row index within this chat, for example row
        // 40, which then seeds the paged source.
        rowNumberDisposable = internalMessageInteractor.getRowNumber(chatId, localId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = {
                            Timber.tag(TAG).d("getMessages(): getRowNumber(): rowNumber=%d", it)
                            getMessages(it)
                        },
                        onError = { getMessages(0) }
                )
    }

    /**
     * Builds a new paged LiveData from the interactor's data source. It loads 50 rows per page
     * without placeholders, uses `messagesBoundaryCallback` when the loaded rows run out, and
     * starts 11 rows before `initialPosition`: row 40 gives key 29, and row 0 gives key -11.
     */
    private fun getMessages(initialPosition: Int) {
        val dataSource = internalMessageInteractor.getMessagesAsDataSource(chatId)
        val config = Config(
                pageSize = 50,
                enablePlaceholders = false
        )
        val source = dataSource.toLiveData(
                config = config,
                initialLoadKey = initialPosition - 11,
                boundaryCallback = messagesBoundaryCallback
        )
        // Every page list emitted by the new source is forwarded as it is, and the source is
        // remembered so the next reload can detach it.
        messages.addSource(source) { messages.value = it }
        messagesDataSource = source
    }

    /**
     * Fire-and-forget: the completable is not kept, and its errors are swallowed by
     * `onErrorComplete`. Nothing is sent before chat info has loaded.
     */
    private fun sendUserChatAction(action: ChatAction.SendUserChatAction) {
        Timber.d("sendUserChatAction(): action=%s", action.action)
        chatInfo.value?.also {
            localChatInteractor
                    .sendUserChatAction(it, action.action)
                    .subscribeOn(Schedulers.io())
                    .onErrorComplete()
                    .subscribe()
        }
    }

    /**
     * Saves the draft text under the loaded chat's own id; errors are swallowed, and nothing is
     * saved before chat info has loaded.
     */
    private fun saveLastTypingText(action: ChatAction.SaveLastTypingText) {
        Timber.d("saveLastTypingText(): text=%s", action.text)
        chatInfo.value?.also {
            localChatInteractor
                    .saveLastTypingText(chatId = it.chatId, lastTypingText = action.text)
                    .subscribeOn(Schedulers.io())
                    .onErrorComplete()
                    .subscribe()
        }
    }

    /**
     * Stores only the quoted message's `smscMessageId`, which is null when no message is quoted.
     * Errors are swallowed.
     */
    private fun saveLastQuotedMessage(action: ChatAction.SaveLastQuotedMessage) {
        Timber.d("saveLastQuotedMessage(): quotedMessage=%s", action.quotedMessage?.body)
        chatInfo.value?.also {
            localChatInteractor
                    .saveLastQuotedMessage(
                            chatId = it.chatId,
                            lastQuotedMessageId = action.quotedMessage?.smscMessageId
                    )
                    .subscribeOn(Schedulers.io())
                    .onErrorComplete()
                    .subscribe()
        }
    }

    /**
     * Loads the saved draft for the chat id carried by the action, not `this.chatId`, and writes
     * it into the state wrapped in a `SingleEvent`.
     */
    private fun getLastTypingText(action: ChatAction.GetLastTypingText) {
        clearLastTypingTextStateSource()
        lastTypingTextDataSourceDisposable = localChatInteractor
                .getLastTypingText(action.chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = {
                            state.value?.also { currentState ->
                                updateState(
                                        currentState.copy(lastTypingText = SingleEvent(it))
                                )
                            }
                        },
                        onError = GetLastTypingTextFailure
                )
    }

    /**
     * The interactor returns a list; only its first item is used, and an empty list sets
     * `lastQuotedMessage` to null.
     */
    private fun getLastQuotedMessage(action: ChatAction.GetLastQuotedMessage) {
        clearLastQuotedMessageStateSource()
        lastQuotedMessageDataSourceDisposable = localChatInteractor
                .getLastQuotedMessage(action.chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = { quotedMessages ->
                            state.value?.also { currentState ->
                                updateState(currentState.copy(lastQuotedMessage = quotedMessages.firstOrNull()?.let { SingleEvent(it) }))
                            }
                        },
                        onError = GetLastQuotedMessageFailure
                )
    }

    /**
     * Emits a new `SingleEvent` only when the emptiness flag differs from the last one stored, so
     * repeated reports of the same value do not re-trigger the view.
     */
    private fun getIsInputTextEmpty(action: ChatAction.SendIsInputTextEmpty) {
        state.value?.also { currentState ->
            if (currentState.isInputTextEmpty?.content != action.isEmpty) {
                updateState(
                        currentState.copy(isInputTextEmpty = SingleEvent(action.isEmpty))
                )
            }
        }
    }

    /**
     * `doOnSubscribe` asks the screen to close as soon as the deletion starts, before its result
     * arrives; the result goes to `DeleteChatSingleObserver`.
     */
    private fun deleteChat() {
        localChatInteractor.deleteChat(chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { forceCloseChat() }
                .subscribe(DeleteChatSingleObserver(state, updateState))
    }

    /**
     * Unlike deleting, leaving keeps the screen open and reports through
     * `LeaveChatSingleObserver`.
     */
    private fun leaveChat() {
        localChatInteractor.leaveChat(chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LeaveChatSingleObserver(state, updateState))
    }

    /**
     * Closes the screen at subscription time like `deleteChat`, but reports through the leave
     * observer.
     */
    private fun leaveGroupAndDeleteChat() {
        localChatInteractor.leaveGroupAndDeleteChat(chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { forceCloseChat() }
                .subscribe(LeaveChatSingleObserver(state, updateState))
    }

    /**
     * The parser is picked by the chat's bot type, with `BotType.SIMPLE` when chat info or its
     * type is missing. The message starts from `MessageUtils.empty()`, so only channel and body
     * are set before normalization fills in the chat and sender fields.
     */
    private fun sendBotMessage(action: ChatAction.SendBotMessage) {
        val chatBotType = chatInfo.value?.chatBotType
                ?: BotType.SIMPLE
        val parsedMessage = BotMessageParserFactory.getChatbotMessageParser(
                chatBotType
        ).getMessageBody(action.text, action.payload)
        val message = MessageUtils.empty().copy(channel = MessageChannel.BOT, body = parsedMessage)
        sendMessage(ChatAction.SendMessage(message))
    }

    /**
     * Keeps every field of `action.message` except body and channel; the body is built from the
     * attachments with empty text and no payload.
     */
    private fun sendBotAttachMessage(action: ChatAction.SendBotAttachMessage) {
        val chatBotType = chatInfo.value?.chatBotType
                ?: BotType.SIMPLE
        val parsedMessage = BotMessageParserFactory.getChatbotMessageParser(
                chatBotType
        ).getMessageBody("", null, action.attachments)
        val message = action.message.copy(body = parsedMessage, channel = MessageChannel.BOT)
        sendMessage(ChatAction.SendMessage(message))
    }

    /**
     * Goes to the current chat, since no recipient is given, with the quoted message attached to
     * the queued entry.
     */
    private fun sendReplyMessage(action: ChatAction.SendQuotedMessage) {
        sendMessage(
                action.message,
                quotedMessage = action.quotedMessage
        )
    }

    /**
     * A single forward is sent as a one-item batch, so both forward paths share the same mapping
     * and the same single result event.
     */
    private fun sendForwardMessage(action: ChatAction.SendForwardMessage) {
        sendForwardMessages(
                ChatAction.SendForwardMessages(
                        messages = listOf(action.forwardedMessage),
                        recipientChats = action.recipientChats
                )
        )
    }

    /**
     * All messages for all recipients go to the dispatcher as one list.
     */
    private fun sendForwardMessages(action: ChatAction.SendForwardMessages) {
        val enqueuedMessageDto = action
                .mapToEnqueuedMessages()
        enqueueMessageSending(enqueuedMessageDto)
    }

    /**
     * A null or empty recipient list forwards into the current chat; otherwise each recipient gets
     * its own copy.
     */
    private fun ChatAction.SendForwardMessages.mapToEnqueuedMessages(): List<EnqueuedMessageDto> {
        return if (recipientChats.isNullOrEmpty()) {
            val currentChat = chatInfo.value
            mapToEnqueuedMessagesByChatInfo(action = this, recipientChat = currentChat)
        } else {
            mapToEnqueuedMessagesByChatList(action = this, recipientChats = recipientChats)
        }
    }

    private fun mapToEnqueuedMessagesByChatList(
            action: ChatAction.SendForwardMessages,
            recipientChats: ArrayList<ChatInfoDto>
    ): List<EnqueuedMessageDto> {
        // Makes the cross product of recipients and messages: 3 messages to 2 chats yields up to 6
        // entries, chat by chat.
        return recipientChats.flatMap {
            val chatInfo = it.toChatInfo()
            mapToEnqueuedMessagesByChatInfo(action, chatInfo)
        }
    }

    private fun mapToEnqueuedMessagesByChatInfo(
            action: ChatAction.SendForwardMessages,
            recipientChat: ChatInfo?
    ): List<EnqueuedMessageDto> {
        // Each message is also passed as its own `forwardedMessage`. Messages that fail
        // normalization or the size check are dropped here, and each drop posts its own failure
        // event.
        return action.messages.mapNotNull {
            mapToEnqueuedMessage(
                    message = it,
                    recipientChat = recipientChat,
                    forwardedMessage = it
            )
        }
    }

    /**
     * Turns one message into a queue entry, or returns null after posting a `sendMessageResult`
     * failure.
     */
    private fun mapToEnqueuedMessage(
            message: Message,
            recipientChat: ChatInfo?,
            quotedMessage: Message? = null,
            forwardedMessage: Message? = null
    ): EnqueuedMessageDto? {
        // An explicit recipient wins; otherwise the loaded chat is used. With neither, the message
        // is dropped silently, without any failure event.
        val currentChat = recipientChat ?: chatInfo.value ?: return null
        // Returns null while session info has not arrived, because the sender MSISDN comes from
        // it; that case is reported as `HTTP_INTERNAL_ERROR`.
        val normalizedMessage = normalizeOutgoingMessage(message, currentChat)
        if (normalizedMessage == null) {
            state.value?.let { currentState: ChatState ->
                updateState(
                        currentState.copy(
                                sendMessageResult = SingleEvent(
                                        ChatResult.Failure(HTTP_INTERNAL_ERROR)
                                )
                        )
                )
            }
            return null
        }
        // The size check reads the original message; a rejected file is reported with code 600,
        // which keeps it apart from the `HTTP_INTERNAL_ERROR` (500) used for the other failures.
        if (message.isMessageWithFile && isNotValidFileSize(message)) {
            state.value?.let { currentState: ChatState ->
                updateState(
                        currentState.copy(
                                sendMessageResult = SingleEvent(
                                        ChatResult.Failure(600)
                                )
                        )
                )
            }
            return null
        }
        // Private-chat status is taken from the resolved recipient, so a forward into a group is
        // flagged as not private even when sent from a private chat.
        return EnqueuedMessageDto(
                message = normalizedMessage,
                quotedMessage = quotedMessage,
                forwardedMessage = forwardedMessage,
                isPrivateChat = currentChat.chatType == ChatType.PRIVATE
        )
    }

    /**
     * One result event covers the whole batch. Success is reported even when some messages were
     * dropped during mapping; only a dispatcher error becomes a failure. The log counts the
     * entries handed over.
     */
    private fun enqueueMessageSending(enqueuedMessageDto: List<EnqueuedMessageDto>) {
        queuedMessageDispatcher
                .enqueueMessages(enqueuedMessageDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.tag("CHAT/VM/FWD").e(it, "enqueueMessageSending(): dispatching error")
                            state.value?.let { currentState ->
                                updateState(
                                        currentState.copy(sendMessageResult = SingleEvent(ChatResult.Failure(HTTP_INTERNAL_ERROR)))
                                )
                            }
                        },
                        onComplete = {
                            Timber.tag("CHAT/VM/FWD").d("enqueueMessageSending(): total messages dispatched <= ${enqueuedMessageDto.size}")
                            state.value?.let { currentState ->
                                updateState(
                                        currentState.copy(
                                                sendMessageResult = SingleEvent(ChatResult.Success)
                                        )
                                )
                            }
                        }
                )
                .addTo(disposables)
    }

    /**
     * Passes the loaded chat explicitly; when it is still null, `mapToEnqueuedMessage` finds no
     * chat and drops the message.
     */
    private fun sendMessage(action: ChatAction.SendMessage) {
        sendMessage(action.message, chatInfo.value)
    }

    private fun sendMessage(
            message: Message,
            recipientChat: ChatInfo? = null,
            quotedMessage: Message? = null,
            forwardedMessage: Message? = null
    ) {
        // Nothing is queued when mapping returns null; any failure event has already been posted
        // by the mapping.
        val enqueuedMessageDto = mapToEnqueuedMessage(message, recipientChat, quotedMessage, forwardedMessage)
                ?: return
        enqueueMessageSending(listOf(enqueuedMessageDto))
    }

    /**
     * A missing file size is validated as 0.
     */
    private fun isNotValidFileSize(message: Message): Boolean {
        return fileSizeValidator.validate(message.fileSize ?: 0).isError
    }

    /**
     * Only records the chosen channel in the state; nothing is sent here.
     */
    private fun setSendNextMessageViaChannel(action: ChatAction.SetSendNextMessageViaChannel) {
        state.value?.also { currentState ->
            updateState(
                    currentState.copy(
                            sendNextMessageViaChannel = action.channel
                    )
            )
        }
    }

    /**
     * Rebuilds the message from an empty template that carries just the original body, so no other
     * field of the original message is reused; it is sent on the GSM channel to the current chat.
     */
    private fun resendTextMessageViaGsmChannel(action: ChatAction.ResendTextMessageViaGsmChannel) {
        val message = MessageUtils.empty().copy(
                channel = MessageChannel.GSM,
                body = action.message.body
        )
        sendMessage(message)
    }

    /**
     * Same as the GSM resend, but on the IP channel.
     */
    private fun resendTextMessageViaIpChannel(action: ChatAction.ResendTextMessageViaIpChannel) {
        val message = MessageUtils.empty().copy(
                channel = MessageChannel.IP,
                body = action.message.body
        )
        sendMessage(message)
    }

    /**
     * No `subscribeOn` here, so which thread the deletion runs on is left to the interactor. Only
     * failures change the state; success is logged.
     */
    private fun deleteMessages(action: ChatAction.DeleteMessage) {
        internalMessageInteractor.deleteMessages(listOf(action.message), action.target)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.tag(TAG).d("deleteMessages() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
                            state.value?.also { currentState ->
                                updateState(currentState.copy(deleteMessagesResult = SingleEvent(ChatResult.Failure(HTTP_INTERNAL_ERROR))))
                            }
                        },
                        onComplete = ::handleDeleteMessagesComplete
                )
                .addTo(disposables)
    }

    /**
     * Same as single deletion with the whole list in one call; completion goes to
     * `DeleteMultiMessagesComplete`.
     */
    private fun deleteMultiMessages(action: ChatAction.DeleteMultiMessages) {
        internalMessageInteractor.deleteMessages(action.messages, action.target)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.tag(TAG).d("deleteMessages() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
                            state.value?.also { currentState ->
                                updateState(currentState.copy(deleteMessagesResult = SingleEvent(ChatResult.Failure(HTTP_INTERNAL_ERROR))))
                            }
                        },
                        onComplete = DeleteMultiMessagesComplete
                )
                .addTo(disposables)
    }

    /**
     * Saves an edited message; failures set `editMessageResult`, and completion is logged.
     */
    private fun updateMessage(action: ChatAction.UpdateMessage) {
        internalMessageInteractor.updateMessage(action.message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.d("updateMessage() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
                            state.value?.also { currentState ->
                                updateState(currentState.copy(editMessageResult = SingleEvent(ChatResult.Failure(HTTP_INTERNAL_ERROR))))
                            }
                        },
                        onComplete = ::handleUpdateMessageComplete
                )
                .addTo(disposables)
    }

    /**
     * Stamps an outgoing message for its recipient: chat id and recipient from the chat, sender
     * from the session, outgoing status, file upload pending, and the current wall-clock time.
     * Returns null while no session is loaded.
     */
    private fun normalizeOutgoingMessage(
            message: Message,
            recipientChat: ChatInfo
    ): Message? = sessionInfo
            .value
            ?.let { sessionInfo ->
                with(message) {
                    copy(
                            chatId = recipientChat.chatId,
                            senderUserMsisdn = sessionInfo.msisdn,
                            recipientUserMsisdn = recipientChat.userIdOrNull,
                            status = MessageStatus.OUTGOING,
                            fileUploadStatus = MessageFileUploadStatus.NEED_TO_UPLOAD,
                            postUnixTimestampInMs = System.currentTimeMillis()
                    )
                }
            }

    /**
     * Raises the close flag in the state; the view decides how to react.
     */
    private fun forceCloseChat() {
        state.value?.also { currentState ->
            updateState(
                    currentState.copy(
                            forceCloseChat = true
                    )
            )
        }
    }

    /**
     * Stores the id synchronously; `getMessages` reads it on the next load to pick the starting
     * row.
     */
    private fun setLastCompletelyVisibleLocalId(action: ChatAction.SetLastCompletelyVisibleLocalId) {
        localChatInteractor.setLastCompletelyVisibleLocalId(
                chatId = chatId,
                localId = action.localId
        )
    }

    /**
     * Needs chat info for its chat type; until it loads, read marks are dropped.
     */
    private fun markMessageAsRead(action: ChatAction.SetStatusRead) {
        chatInfo.value?.let {
            Timber.tag(TAG).d("mark message with messageIndex: ${action.message.messageIndex} as read")
            // The chat counter is refreshed only after the mark succeeds, and for the message's
            // own chat id.
            messageInteractor.markMessageAsRead(action.message, it.chatType)
                    .andThen(chatInteractor.updateChatCounter(action.message.chatId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onComplete = MarkMessageAsReadDoneLogger,
                            onError = MarkMessageAsReadErrorLogger
                    )
                    .addTo(disposables)
        }
    }

    /**
     * Marks this chat's messages as read, then refreshes the same chat's counter; results are only
     * logged.
     */
    private fun markAllMessagesAsRead() {
        Timber.tag(TAG).d("mark all incoming messages as read")
        messageInteractor.markAllMessagesAsRead(chatId)
                .subscribeOn(Schedulers.io())
                .andThen(chatInteractor.updateChatCounter(chatId))
                .subscribeBy(
                        onComplete = MarkAllMessagesAsReadDoneLogger,
                        onError = MarkAllMessagesAsReadErrorLogger
                )
                .addTo(disposables)
    }

    /**
     * A blank or missing contact id is reported synchronously to the block observer without
     * subscribing. Otherwise the contact is blocked, the chat is deleted and the screen closes as
     * soon as the chain starts; the outcome goes to the delete observer.
     */
    private fun addContactToSpam(action: ChatAction.AddContactToSpam) {
        val observer = BlockUserSingleObserver(state, updateState)
        val msisdn = chatInfo.value.userIdOrNull
        if (msisdn.isNullOrBlank()) {
            observer.onError(IllegalArgumentException("User id is null or blank."))
            return
        }
        localUserInteractor.blockUser(msisdn)
                .flatMap { localChatInteractor.deleteChat(chatId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { forceCloseChat() }
                .subscribe(DeleteChatSingleObserver(state, updateState))
    }

    /**
     * Blocking requires a private contact id; when it is missing, the error goes to the same
     * observer a real failure would reach.
     */
    private fun blockUser() {
        val observer = BlockUserSingleObserver(state, updateState)
        val msisdn = chatInfo.value.userIdOrNull
        if (msisdn.isNullOrBlank()) {
            observer.onError(IllegalArgumentException("User id is null or blank."))
            return
        }
        localUserInteractor.blockUser(msisdn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Mirrors `blockUser`, but unblocks and reports through `UnblockUserSingleObserver`.
     */
    private fun unblockUser() {
        val observer = UnblockUserSingleObserver(state, updateState)
        val msisdn = chatInfo.value.userIdOrNull
        if (msisdn.isNullOrBlank()) {
            observer.onError(IllegalArgumentException("User id is null or blank."))
            return
        }
        localUserInteractor.unblockUser(msisdn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Only failures reach the screen (as a toast); a finished deletion is logged.
     */
    private fun handleDeleteMessagesComplete() {
        Timber.tag(TAG).d("deleteMessages() -> onComplete")
    }

    /**
     * Only failures reach the screen (as a toast); a finished edit is logged.
     */
    private fun handleUpdateMessageComplete() {
        Timber.tag(TAG).d("updateMessage() -> onComplete")
    }
}
