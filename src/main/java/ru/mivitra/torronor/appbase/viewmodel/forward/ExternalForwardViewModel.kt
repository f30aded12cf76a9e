/*
 * Backs a screen that forwards content shared from another app to one chat, to several chats, or
 * to a contact's chat. On creation it copies the shared URI's content, on an IO thread, into a new
 * local media file and attaches that file to the incoming intent. The screen calls a select
 * method, which posts a confirm state with a title and preview. It then calls a confirm method,
 * which posts a shared state carrying the intent. All results, failures included, go through the
 * one LiveData from getStates, and every subscription sits in one CompositeDisposable cleared with
 * the view model.
 */
package ru.mivitra.torronor.appbase.viewmodel.forward

import android.app.Application
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.koin.standalone.KoinComponent

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.interactors.ChatInteractor
import ru.mivitra.torronor.appbase.utils.extractPreviewIfExist
import ru.mivitra.torronor.appbase.utils.extractUri
import ru.mivitra.torronor.appbase.utils.getMessageContentType
import ru.mivitra.torronor.appbase.utils.putFileToExtra
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType

import timber.log.Timber

/**
 * Tag for this class's Timber log lines.
 */
private const val FORWARD_TAG = "TAG_FORWARD"

class ExternalForwardViewModel(
    application: Application,
    private val intent: Intent?,
    private val chatInteractor: ChatInteractor,
    private val contactsProvider: ContactsProvider
) : AndroidViewModel(application), KoinComponent {

    /**
     * Created on the first getStates call. Kotlin's default lazy is synchronized, so callbacks on
     * different IO threads all get the same LiveData instance.
     */
    private val statesLazy: Lazy<MutableLiveData<ExternalForwardViewState>> = lazy { MutableLiveData<ExternalForwardViewState>() }
    /**
     * Holds every subscription started here so onCleared can dispose them together.
     */
    private val disposables = CompositeDisposable()

    private val contentResolver = application.contentResolver


    init {
        // Copy the shared content into a local media file and attach it to the intent
        Single.fromCallable {
            // A failure anywhere in this chain, including the require and checkNotNull below, ends
            // in onError. That handler only logs, so no error state is posted and the screen is
            // not told the copy failed.
            intent.getMessageContentType()
        }
            .map { messageContentType ->
                val uri = intent.extractUri()
                // Rejects a URI into this app's own data directory or its own content provider
                // before any file is created, so content owned by this app is never copied into a
                // forwarded file. A null uri passes this check.
                require(uri == null || !isAppPrivateUri(uri)) { "uri points to application data" }
                createNewFile(messageContentType, uri)
            }
            .doOnSuccess { file ->
                intent.extractUri()?.let { uri ->
                    FileUtils.copyUriToFile(getApplication(), uri, file)
                }
            }
            .doOnSuccess { file ->
                intent?.let {
                    // Runs after the copy step above, so the file attached to the intent already
                    // holds the copied content.
                    intent.putFileToExtra(file)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy (
                onError = {throwable ->
                    Timber.tag(FORWARD_TAG).e("!!! Error from init: $throwable")
                }
            )
            .addTo(disposables)
    }

    /**
     * Returns true when the URI resolves into this app's own storage. normalizeScheme lowercases
     * the scheme, so "FILE" and "file" take the same branch, and any other scheme returns false.
     */
    private fun isAppPrivateUri(uri: Uri): Boolean {
        val app = getApplication<Application>()
        return when (uri.normalizeScheme().scheme) {
            ContentResolver.SCHEME_FILE -> {
                val path = uri.path ?: return false
                // canonicalFile resolves ".." segments and symlinks on both sides, so a path
                // written to wander back into the data directory is still caught.
                val dataDir = File(app.applicationInfo.dataDir).canonicalFile.path
                val target = File(path).canonicalFile.path
                // Matching the prefix with a trailing separator keeps a sibling directory, such as
                // dataDir followed by "2", from counting as inside.
                target == dataDir || target.startsWith(dataDir + File.separator)
            }
            ContentResolver.SCHEME_CONTENT -> {
                val authority = uri.authority ?: return false
                // An authority with no installed provider yields null and counts as not private.
                // Only a provider owned by this package counts as private.
                app.packageManager.resolveContentProvider(authority, 0)?.packageName == app.packageName
            }
            else -> false
        }
    }

    /**
     * Builds the empty target file. Its name hint is the provider's display name for content URIs,
     * the path's last segment for file URIs, and is omitted for other schemes. The extension
     * always comes from FileUtils.
     */
    private fun createNewFile(messageContentType: MessageContentType, uri: Uri?): File {

        Timber.tag(FORWARD_TAG).d("Type: $messageContentType")

        val fileExt = FileUtils.getFileExtension(getApplication(), uri!!)

        val file = when (uri.normalizeScheme().scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                FileUtils.newMediaFile(
                    messageContentType,
                    fileExt,
                    FileUtils.getDisplayName(contentResolver, uri).toString()
                )
            }
            ContentResolver.SCHEME_FILE -> {
                FileUtils.newMediaFile(
                    messageContentType,
                    fileExt,
                    File(uri.path!!).name
                )
            }
            else -> {
                FileUtils.newMediaFile(
                    messageContentType,
                    fileExt
                )
            }
        }

        // A null from newMediaFile becomes an IllegalStateException, which sends the init chain to
        // its error handler.
        return checkNotNull(file) { "file is null" }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the pending subscriptions so their callbacks stop posting states once the view
        // model is gone.
        disposables.clear()
    }

    /**
     * Looks up the chat title on an IO thread and then posts ConfirmChatState. A failed lookup
     * posts the generic error state instead.
     */
    fun onSelectedChat(chatId: Long) {
        Timber.tag(FORWARD_TAG)
            .d("view model (external forward) -> on selected chat (chatId = $chatId)")

        chatInteractor.getChatInfo(chatId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {chatInfo ->
                    Timber.d("view model (external forward) -> on success on selected chat (chatInfo = $chatInfo)")
                    handleConfirmChatState(chatId, chatInfo)
                },
                onError = {throwable ->
                    Timber.tag(FORWARD_TAG).e(throwable)
                    getStates().postValue(ExternalForwardViewState.ErrorState(R.string.error))
                }
            )
            .addTo(disposables)
    }

    /**
     * No lookup is needed because the DTOs are passed in, so the confirm state is posted at once.
     */
    fun onSendToChatList(chatList: ArrayList<ChatInfoDto>) {
        Timber.tag(FORWARD_TAG)
            .d("view model (external forward) -> on chat list (chatId = $chatList)")

        handleConfirmChatListState(chatList)
    }

    /**
     * The preview URI and content type are read from the intent again here, not cached from init.
     */
    private fun handleConfirmChatState(chatId: Long, chatInfo: ChatInfo) {
        val state = ExternalForwardViewState.ConfirmChatState(
            title = chatInfo.chatTitle,
            chatId = chatId,
            uri = intent.extractPreviewIfExist(),
            type = intent.getMessageContentType()
        )
        getStates().postValue(state)
    }

    private fun handleConfirmChatListState(chatList: ArrayList<ChatInfoDto>) {
        val state = ExternalForwardViewState.ConfirmChatListState(
            chatList = chatList,
            uri = intent.extractPreviewIfExist(),
            type = intent.getMessageContentType()
        )
        getStates().postValue(state)
    }

    /**
     * Posts SharedState with the view model's own intent, which by then may carry the file
     * attached in init. A missing intent gives the generic error state instead.
     */
    fun  onConfirmedChat(chatId: Long) {
        Timber.tag(FORWARD_TAG)
            .d("view model (external forward) -> on confirmed chat (chatId = $chatId)")

        if (intent == null) {
            getStates().postValue(
                ExternalForwardViewState.ErrorState(R.string.error)
            )
            return
        }

        getStates().postValue(
            ExternalForwardViewState.SharedState(
                chatId,
                intent
            )
        )
    }

    /**
     * Works like onConfirmedChat, but for the chat list first passed to onSendToChatList.
     */
    fun onConfirmedChatList(chatList: ArrayList<ChatInfoDto>) {
        Timber.tag(FORWARD_TAG)
            .d("view model (external forward) -> on confirmed chat (chatId = $chatList)")

        if (intent == null) {
            getStates().postValue(
                ExternalForwardViewState.ErrorState(R.string.error)
            )
            return
        }

        getStates().postValue(
            ExternalForwardViewState.SharedListState(
                chatList,
                intent
            )
        )
    }

    /**
     * Fetches the contact to get its display name for the confirm prompt. A failed fetch posts the
     * generic error state.
     */
    fun onSelectedContact(contactId: Long) {
        Timber.tag(FORWARD_TAG)
            .d("view model (external forward) -> on selected contact(contactId = $contactId)")

        contactsProvider.getContact(contactId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {contactsItem ->
                    Timber.d("view model (external forward) -> on success on selected contact(contactsItem = $contactsItem)")
                    handleConfirmContactState(contactId, contactsItem)
                },
                onError = {throwable ->
                    Timber.tag(FORWARD_TAG).e(throwable)
                    getStates().postValue(ExternalForwardViewState.ErrorState(R.string.error))
                }
            )
            .addTo(disposables)
    }

    /**
     * Unlike the two chat confirm states, this one carries no content type.
     */
    private fun handleConfirmContactState(contactId: Long, contactsItem: ContactsItem) {
        val state = ExternalForwardViewState.ConfirmContactState(
            title = contactsItem.displayName,
            contactId = contactId,
            uri = intent.extractPreviewIfExist()
        )
        getStates().postValue(state)
    }

    /**
     * A contact has no chat ID of its own, so the chat is resolved through getChatIdByContactId
     * and that ID goes into SharedState. The intent check runs first, so no lookup starts when
     * there is nothing to share.
     */
    fun onConfirmedContact(contactId: Long) {
        Timber.tag(FORWARD_TAG)
            .d("view model (external forward) -> on confirmed contact (contactId = $contactId)")

        if (intent == null) {
            getStates().postValue(
                ExternalForwardViewState.ErrorState(R.string.error)
            )
            return
        }


        chatInteractor.getChatIdByContactId(contactId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    getStates().postValue(
                        ExternalForwardViewState.SharedState(
                            it,
                            intent
                        )
                    )
                },
                onError = {
                    Timber.tag(FORWARD_TAG).e(it)
                    handleErrorConfirmedContact(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Maps lookup failures to messages. TorronorException.BadRequest gets its own text, and any
     * other throwable gets the general chat-opening error.
     */
    private fun handleErrorConfirmedContact(throwable: Throwable) {
        when (throwable) {
            is TorronorException.BadRequest -> {
                getStates().postValue(
                    ExternalForwardViewState.ErrorState(
                        R.string.life_error_opening_chat_withyou
                    )
                )
            }
            else -> {
                getStates().postValue(
                    ExternalForwardViewState.ErrorState(
                        R.string.life_error_opening_chat
                    )
                )
            }
        }
    }


    /**
     * Callbacks on IO threads post here, so postValue is used throughout. It may be called from
     * any thread and delivers on the main thread, keeping only the latest value if several are
     * posted before delivery.
     */
    fun getStates(): MutableLiveData<ExternalForwardViewState> = statesLazy.value
}
