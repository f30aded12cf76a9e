/*
 * Turns the forwarding parameters carried by the launch Intent into view states that the screen
 * observes through `states`. Forwarding runs in two steps: a select or send method posts a confirm
 * state, then a confirmed method posts a forward state that carries the Intent data onward.
 * Whether the parcelable message list extra is empty picks the single-item branch or the
 * multi-message branch in every selection path. Chat and contact lookups run as Rx singles on the
 * io scheduler and are gathered in one CompositeDisposable, which is cleared when the view model
 * is cleared.
 */
package ru.mivitra.torronor.appbase.viewmodel.forward

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.component.domain.interactor.message.ForwardingMessageContentDto
import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.MessageFileType
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.feature.chat.domain.message.REGEX_STICKER
import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.interactors.ChatInteractor
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType

import timber.log.Timber

/**
 * Reads nothing from the Intent until a lazy property is first touched, so the Intent must hold
 * its extras by the time the first selection or confirmation method is called.
 */
class TorronorForwardViewModel(
    private val intent: Intent,
    private val chatInteractor: ChatInteractor,
    private val contactsProvider: ContactsProvider
) : ViewModel() {

    /**
     * getLongExtra returns -1 when the extra is absent, so a missing id, chat id or index reaches
     * the forward states as -1 rather than null.
     */
    private val forwardMessageId by lazy { intent.getLongExtra(EXTRA_FORWARD_MESSAGE_ID, -1) }
    private val forwardMessageChatId by lazy { intent.getLongExtra(EXTRA_FORWARD_MESSAGE_CHAT_ID, -1) }
    private val forwardMessageIndex by lazy { intent.getLongExtra(EXTRA_FORWARD_MESSAGE_INDEX, -1) }
    /**
     * A missing list extra becomes an empty list, and an empty list is what routes every flow to
     * the single-item branch. For example, an Intent that carries only a uri and a type takes the
     * single path.
     */
    private val forwardMessages by lazy { intent.getParcelableArrayListExtra<ForwardingMessageContentDto>(EXTRA_FORWARD_MESSAGES_LIST) ?: arrayListOf() }
    /**
     * May be null. The confirm handlers then fall back to parsing the message body, but the
     * forward states receive this raw value.
     */
    private val forwardUri by lazy { intent.data }
    private val forwardMessageType by lazy { intent.getStringExtra(EXTRA_FORWARD_MESSAGE_TYPE) }
    private val forwardMessageBody by lazy { intent.getStringExtra(EXTRA_FORWARD_MESSAGE_BODY) }

    /**
     * Holds every subscription this class starts, so clearing it in onCleared disposes pending
     * lookups before their callbacks can post to a cleared view model.
     */
    private val disposables = CompositeDisposable()

    /**
     * Written only with postValue, because the Rx callbacks run on io threads where setValue is
     * not allowed.
     */
    val states by lazy {
        MutableLiveData<TorronorForwardViewState>()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Looks up the chat before confirming, so an unknown or failing chat yields an ErrorState and
     * no confirm state is posted.
     */
    fun onSelectedChat(chatId: Long) {
        Timber.tag("TAG_FORWARD").d("view model (torronor forward) -> on selected chat (chatId = $chatId)")

        // observeOn(io) keeps onSuccess and onError off the main thread, which is why every
        // handler they reach posts rather than sets the state.
        chatInteractor.getChatInfo(chatId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Timber.tag("TAG_FORWARD").e(it)
                    states.postValue(TorronorForwardViewState.ErrorState(R.string.error))
                },
                onSuccess = {
                    Timber.tag("TAG_FORWARD").d("view model (torronor forward) -> on success on selected chat (chatId = ${it.chatId})")

                    if (forwardMessages.isEmpty()) {
                        handleConfirmChatState(chatId, it)
                    } else {
                        handleConfirmChatMultiMessagesState(chatId)
                    }
                }).addTo(disposables)
    }

    /**
     * Builds the single-item confirm state for a chat. The uri comes from the Intent data, or from
     * the body text parsed as a Uri when there is no data.
     */
    private fun handleConfirmChatState(chatId: Long, chatInfo: ChatInfo) {
        Timber.tag("TAG_FORWARD").d("view model (torronor forward) -> handleConfirmChatState() forwardMessageType: %s", forwardMessageType)

        val uri = forwardUri ?: Uri.parse(forwardMessageBody)
        // Compares the type extra with the string form of each constant. A binary file type maps
        // to DOCUMENT, an undefined type falls back to guessing from the uri's shape, and any
        // other or absent type leaves the type null.
        val fileType = when {
            forwardMessageType == MessageContentType.IMAGE.toString() -> MessageContentType.IMAGE
            forwardMessageType == MessageContentType.AUDIO.toString() -> MessageContentType.AUDIO
            forwardMessageType == MessageContentType.VIDEO.toString() -> MessageContentType.VIDEO
            forwardMessageType == MessageFileType.BINARY.toString() -> MessageContentType.DOCUMENT
            forwardMessageType == MessageFileType.UNDEFINED.toString() -> getUndefinedMessageContentType(uri)
            else -> null
        }
        val state = TorronorForwardViewState.ConfirmChatState(
            chatId = chatId,
            uri = uri,
            type = fileType
        )
        states.postValue(state)
    }

    /**
     * Carries only the message count and the MESSAGES_LIST type. The messages themselves travel
     * later, in the forward state.
     */
    private fun handleConfirmChatMultiMessagesState(chatId: Long) {
        Timber.tag("TAG_FORWARD").d("view model (torronor forward) -> handleConfirmChatMultiMessagesState() forwardMessageType: %s", forwardMessageType)

        val state = TorronorForwardViewState.ConfirmChatMultiMessageState(
            chatId = chatId,
            size = forwardMessages.size,
            type = MessageContentType.MESSAGES_LIST
        )
        states.postValue(state)
    }

    /**
     * Sends the raw Intent uri, which can be null even when the confirm step showed a uri parsed
     * from the body, together with the id, chat id and index extras.
     */
    fun onConfirmedChat(chatId: Long) {
        Timber.tag("TAG_FORWARD").d("view model (torronor forward) -> on confirmed chat (chatId = $chatId)")
        states.postValue(
            TorronorForwardViewState.ForwardState(
                chatId = chatId,
                uri = forwardUri,
                forwardMessageId = forwardMessageId,
                forwardMessageChatId = forwardMessageChatId,
                forwardMessageIndex = forwardMessageIndex
            )
        )
    }

    /**
     * Passes the whole parcelable list on, so the receiver gets exactly what the Intent carried.
     */
    fun onConfirmedMultiMessagesChat(chatId: Long) {
        Timber.tag("TAG_FORWARD").d("view model (torronor forward) -> on confirmed chat (chatId = $chatId)")
        states.postValue(
            TorronorForwardViewState.ForwardMultiMessagesState(
                chatId = chatId,
                forwardingMessages = forwardMessages
            )
        )
    }

    /**
     * Single-item forwarding to several chats. It reuses the same uri and id extras as
     * onConfirmedChat.
     */
    fun onConfirmedChatList(chatList: ArrayList<ChatInfoDto>) {
        Timber.tag("TAG_FORWARD").d("view model (torronor forward) -> on confirmed chatList (chatList = ${chatList.size})")

        intent ?: return states.postValue(TorronorForwardViewState.ErrorState(R.string.error))
        states.postValue(
            TorronorForwardViewState.ForwardToListState(
                chatList = chatList,
                uri = forwardUri,
                forwardMessageId = forwardMessageId,
                forwardMessageChatId = forwardMessageChatId,
                forwardMessageIndex = forwardMessageIndex
            )
        )
    }

    /**
     * Multi-message forwarding to several chats. It includes the source chat id but not the
     * message id or index.
     */
    fun onConfirmedChatListMultiple(chatList: ArrayList<ChatInfoDto>) {
        Timber.tag("TAG_FORWARD").d("view model (torronor forward) -> on confirmed ChatListMultiple (chatList = ${chatList.size})")

        intent ?: return states.postValue(TorronorForwardViewState.ErrorState(R.string.error))
        states.postValue(
            TorronorForwardViewState.ForwardMultipleToListState(
                chatList = chatList,
                forwardingMessages = forwardMessages,
                forwardMessageChatId = forwardMessageChatId
            )
        )
    }

    /**
     * Mirrors onSelectedChat, but a failed contact lookup also ends in an ErrorState and no
     * confirm state is posted.
     */
    fun onSelectedContact(contactId: Long) {
        Timber.tag("TAG_FORWARD").d("view model (torronor forward) -> on selected contact(contactId = $contactId)")

        contactsProvider.getContact(contactId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribeBy(
            onError = {
                Timber.tag("TAG_FORWARD").e(it)
                states.postValue(TorronorForwardViewState.ErrorState(R.string.error))
            },
            onSuccess = {
                Timber.d("view model (torronor forward) -> on success on selected contact(contactsItem = $it)")

                if (forwardMessages.isEmpty()) {
                    handleConfirmContactState(contactId, it)
                } else {
                    handleConfirmContactMultiMessagesState(contactId)
                }
            }).addTo(disposables)
    }

    /**
     * Chooses the confirm branch by list emptiness, the same way the chat and contact selection
     * does.
     */
    fun onSendToChatList(chatList: ArrayList<ChatInfoDto>) {
        Timber.tag("TAG_FORWARD").d("view model (internal forward) -> onSendToChatList (chatId = $chatList)")

        when {
            forwardMessages.isEmpty() -> handleConfirmChatListState(chatList)
            else -> handleConfirmChatListMultipleState(chatList)
        }
    }

    /**
     * Always takes the multi-message branch, even when the forwarded list is empty. In that case
     * the confirm state reports a size of 0.
     */
    fun onSendToChatListMultiple(chatList: ArrayList<ChatInfoDto>) {
        Timber.tag("TAG_FORWARD").d("view model (internal forward) -> onSendToChatListMultiple (chatId = $chatList)")
        handleConfirmChatListMultipleState(chatList)
    }

    /**
     * Same uri fallback and type mapping as handleConfirmChatState, keyed by contact id instead of
     * chat id.
     */
    private fun handleConfirmContactState(contactId: Long, contactsItem: ContactsItem) {
        Timber.tag("TAG_FORWARD").d("TorronorForwardViewModel (handleConfirmContactState) -> messages: %s", forwardMessages.size)

        val uri = forwardUri ?: Uri.parse(forwardMessageBody)
        val fileType = when {
            forwardMessageType == MessageContentType.IMAGE.toString() -> MessageContentType.IMAGE
            forwardMessageType == MessageContentType.AUDIO.toString() -> MessageContentType.AUDIO
            forwardMessageType == MessageContentType.VIDEO.toString() -> MessageContentType.VIDEO
            forwardMessageType == MessageFileType.BINARY.toString() -> MessageContentType.DOCUMENT
            forwardMessageType == MessageFileType.UNDEFINED.toString() -> getUndefinedMessageContentType(uri)
            else -> null
        }
        val state = TorronorForwardViewState.ConfirmContactState(
            contactId = contactId,
            uri = uri,
            type = fileType,
        )
        states.postValue(state)
    }

    /**
     * Count-only confirm state for a contact. The actual chat is resolved later, in
     * onConfirmedContactMultiMessages.
     */
    private fun handleConfirmContactMultiMessagesState(contactId: Long) {
        Timber.tag("TAG_FORWARD").d("view model (torronor forward) -> handleConfirmContactMultiMessagesState() forwardMessageType: %s", forwardMessageType)

        val state = TorronorForwardViewState.ConfirmContactMultiMessagesState(
            contactId = contactId,
            size = forwardMessages.size,
            type = MessageContentType.MESSAGES_LIST
        )
        states.postValue(state)
    }

    /**
     * Same uri fallback and type mapping as the other single-item handlers, applied to a list of
     * target chats.
     */
    private fun handleConfirmChatListState(chatList: ArrayList<ChatInfoDto>) {
        Timber.tag("TAG_FORWARD").d("TO DIALOG -> handleConfirmChatListState() type: %s", forwardMessageType)

        val uri = forwardUri ?: Uri.parse(forwardMessageBody)
        val fileType = when {
            forwardMessageType == MessageContentType.IMAGE.toString() -> MessageContentType.IMAGE
            forwardMessageType == MessageContentType.AUDIO.toString() -> MessageContentType.AUDIO
            forwardMessageType == MessageContentType.VIDEO.toString() -> MessageContentType.VIDEO
            forwardMessageType == MessageFileType.BINARY.toString() -> MessageContentType.DOCUMENT
            forwardMessageType == MessageFileType.UNDEFINED.toString() -> getUndefinedMessageContentType(uri)
            else -> null
        }
        val state = TorronorForwardViewState.ConfirmChatListState(
            chatList = chatList,
            uri = uri,
            type = fileType
        )
        states.postValue(state)
    }

    /**
     * Count-only confirm state for several target chats.
     */
    private fun handleConfirmChatListMultipleState(chatList: ArrayList<ChatInfoDto>) {
        Timber.tag("TAG_FORWARD").d("TO DIALOG -> handleConfirmChatListMultipleState() size: %s", forwardMessages.size)

        val state = TorronorForwardViewState.ConfirmChatListMultiMessagesState(
            chatList = chatList,
            size = forwardMessages.size,
            type = MessageContentType.MESSAGES_LIST
        )
        states.postValue(state)
    }

    // Guesses the content type of a forwarded text from the shape of its uri.
    private fun getUndefinedMessageContentType(uri: Uri?): MessageContentType {
        // With no uri at all, the content is treated as plain text.
        uri ?: return MessageContentType.TEXT
        return when {
            uri.toString().startsWith("tel:", true) -> MessageContentType.CONTACT
            uri.toString().matches(REGEX_STICKER) -> MessageContentType.STICKER
            uri.toString().startsWith("http://maps", true) -> MessageContentType.MAP
            uri.toString().startsWith("http://", true) -> MessageContentType.URL
            uri.toString().startsWith("https://", true) -> MessageContentType.URL
            else -> MessageContentType.TEXT
        }
    }

    /**
     * A contact has no chat id of its own, so the chat is resolved first and the forward state is
     * built with the returned id. Lookup failures go to handleErrorConfirmedContact.
     */
    fun onConfirmedContact(contactId: Long) {
        Timber.tag("TAG_FORWARD").d("view model (torronor forward) -> on confirmed contact (contactId = $contactId)")

        chatInteractor.getChatIdByContactId(contactId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Timber.tag("TAG_FORWARD").e(it)
                    handleErrorConfirmedContact(it)
                },
                onSuccess = {
                    states.postValue(
                        TorronorForwardViewState.ForwardState(
                            chatId = it,
                            uri = forwardUri,
                            forwardMessageId = forwardMessageId,
                            forwardMessageChatId = forwardMessageChatId,
                            forwardMessageIndex = forwardMessageIndex
                        )
                    )
                }).addTo(disposables)
    }

    /**
     * Multi-message counterpart of onConfirmedContact, sharing the same chat lookup and error
     * mapping.
     */
    fun onConfirmedContactMultiMessages(contactId: Long) {
        Timber.tag("TAG_FORWARD").d("view model (torronor forward) -> onConfirmedContactMultiMessages (contactId = $contactId)")

        chatInteractor.getChatIdByContactId(contactId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Timber.tag("TAG_FORWARD").e(it)
                    handleErrorConfirmedContact(it)
                },
                onSuccess = {
                    states.postValue(
                        TorronorForwardViewState.ForwardMultiMessagesState(
                            chatId = it,
                            forwardingMessages = forwardMessages
                        )
                    )
                }).addTo(disposables)
    }

    /**
     * Maps a failed contact-to-chat lookup to a message resource. A BadRequest gets its own
     * string, and any other throwable gets the generic opening-chat string.
     */
    private fun handleErrorConfirmedContact(it: Throwable) {
        if (it is TorronorException.BadRequest) {
            states.postValue(
                TorronorForwardViewState.ErrorState(
                    R.string.life_error_opening_chat_withyou
                )
            )
        } else {
            states.postValue(
                TorronorForwardViewState.ErrorState(
                    R.string.life_error_opening_chat
                )
            )
        }
    }

    /**
     * Intent extra keys that this class reads. Whatever starts the forward screen has to put its
     * values under these exact strings, because any key that does not match falls back to the
     * defaults above.
     */
    companion object {
        private const val EXTRA_FORWARD_MESSAGE_TYPE = "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_TYPE"
        private const val EXTRA_FORWARD_MESSAGE_BODY = "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_BODY"

        private const val EXTRA_FORWARD_MESSAGE_ID = "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_ID"
        private const val EXTRA_FORWARD_MESSAGE_CHAT_ID = "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_CHAT_ID"
        private const val EXTRA_FORWARD_MESSAGE_INDEX = "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_INDEX"
        private const val EXTRA_FORWARD_MESSAGES_LIST = "ru.mivitra.life.EXTRA_FORWARD_MESSAGES_LIST"
    }

}
