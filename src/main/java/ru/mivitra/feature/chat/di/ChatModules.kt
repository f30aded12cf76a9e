/*
 * Declares two Koin dependency-injection modules for the chat feature. chatModule binds interfaces
 * to concrete interactor classes, mostly as singletons, and registers a few named constant values.
 * chatLazyModule builds per-chat objects (a paging boundary callback, view models and fragments)
 * that need runtime values such as chatId, passed in by the caller through parametersOf. Each
 * get() resolves a constructor argument from the container by type, or by name where a string is
 * given, so a named lookup must match its definition's string exactly.
 */
package ru.mivitra.feature.chat.di

import androidx.fragment.app.Fragment
import androidx.paging.PagedList
import io.reactivex.subjects.PublishSubject
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module.module
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.args.ChatStartFragmentArgs
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.chat.ChatViewModel
import ru.mivitra.feature.chat.chat.messages.datasource.NetworkMessagesBoundaryCallback
import ru.mivitra.feature.chat.chat.search.monitor.SearchMonitor
import ru.mivitra.feature.chat.chat.viewer.MultiItemViewerFragment
import ru.mivitra.feature.chat.chat.viewer.MultiItemViewerViewModel
import ru.mivitra.feature.chat.chat.viewer.SingleItemViewerFragment
import ru.mivitra.feature.chat.domain.chat.DefaultLocalChatInteractor
import ru.mivitra.feature.chat.domain.chat.LocalChatInteractor
import ru.mivitra.feature.chat.domain.contact.ContactInteractor
import ru.mivitra.feature.chat.domain.contact.ContactInteractorImpl
import ru.mivitra.feature.chat.domain.file.DefaultFileInteractor
import ru.mivitra.feature.chat.domain.file.FileInteractor
import ru.mivitra.feature.chat.domain.message.DefaultInternalMessageInteractor
import ru.mivitra.feature.chat.domain.message.InternalMessageInteractor
import ru.mivitra.feature.chat.domain.message.MessageInfoInteractor
import ru.mivitra.feature.chat.domain.message.NetworkMessageInteractor
import ru.mivitra.feature.chat.domain.message.PlibNetworkMessageInteractor
import ru.mivitra.feature.chat.domain.user.DefaultLocalUserInteractor
import ru.mivitra.feature.chat.domain.user.LocalUserInteractor
import ru.mivitra.feature.chat.validators.FileSizeValidator

val chatModule = module {

    // Page size handed to the message boundary callback below. Because it is looked up by the
    // string name, renaming it here without changing that lookup makes resolution fail.
    single("messagesRequestLoadSizeDefault") {
        30
    }

    // A single shared PublishSubject, so every injector of this name gets the same stream. It does
    // not replay, so subscribers only receive values emitted after they subscribe.
    single("invalidateMessagesObservable") {
        PublishSubject.create<Int>()
    }

    // Fixed flag registered by name, so code depending on it can have it swapped through the
    // container without touching its own source.
    single("isTorronorGsmAvailable") { true }

    // Singletons are created once and reused for the container's lifetime. Declaration order does
    // not matter, because each get() runs only when the definition is first built. For example,
    // this interactor's InternalMessageInteractor is resolved from the definition below.
    single<FileInteractor> {
        DefaultFileInteractor(
            fileManager = get(),
            internalMessageInteractor = get(),
            saveToGalleryInteractor = get()
        )
    }

    single<InternalMessageInteractor> {
        DefaultInternalMessageInteractor(
            messageProvider = get(),
            messageInteractor = get()
        )
    }

    single<NetworkMessageInteractor> {
        PlibNetworkMessageInteractor(
            messageService = get(),
            queuedFileInfoLoader = get()
        )
    }

    single<LocalChatInteractor> {
        DefaultLocalChatInteractor(
            chatInfoProvider = get(),
            settingsProvider = get(),
            chatInteractor = get(),
            contactsProvider = get()
        )
    }

    single<LocalUserInteractor> {
        DefaultLocalUserInteractor(
            userInteractor = get(),
            contactsProvider = get()
        )
    }

    single<MessageInfoInteractor> {
        MessageInfoInteractor(
            contactInteractor = get()
        )
    }

    // A factory rather than a single, so every request builds a new ContactInteractorImpl.
    // MessageInfoInteractor above, being a single, keeps the one instance it received.
    factory<ContactInteractor> {
        ContactInteractorImpl(
            contactsProvider = get()
        )
    }
}

val chatLazyModule = module {

    // The chat id is destructured from the caller's parameters, so this must be requested with
    // parametersOf(chatId). Each request yields a new callback bound to that chat, loading 30
    // messages per request.
    factory<PagedList.BoundaryCallback<Message>> { (chatId: Long) ->
        NetworkMessagesBoundaryCallback(
            chatId = chatId,
            requestedLoadSize = get("messagesRequestLoadSizeDefault"),
            internalMessageInteractor = get(),
            networkMessageInteractor = get(),
            localChatInteractor = get()
        )
    }

    // Passing the same chatId on to the boundary callback keeps the paged message source and the
    // view model on one chat. Each request creates a new view model.
    factory { (chatId: Long) ->
        ChatViewModel(
            chatId = chatId,
            sessionProvider = get(),
            localChatInteractor = get(),
            internalMessageInteractor = get(),
            messageInteractor = get(),
            chatInteractor = get(),
            queuedMessageDispatcher = get(),
            localUserInteractor = get(),
            messagesBoundaryCallback = get { parametersOf(chatId) },
            fileManager = get(),
            fileSizeValidator = get(),
            groupProfileInteractor = get(),
            statusTextUseCase = get()
        )
    }

    // A null forwardMessagesList becomes an empty ArrayList, so newInstance always receives a
    // list.
    factory<Fragment>("ChatFragment") { (args: ChatStartFragmentArgs) ->
        ChatFragment.newInstance(
            chatId = args.chatId,
            chatList = args.chatList,
            startWithGsmMsg = args.startWithGsmMsg,
            additionalIntent = args.additionalIntent,
            startInviteMsg = args.startWithInviteMsg,
            forwardMessageId = args.forwardMessageId,
            forwardMessageChatId = args.forwardMessageChatId,
            forwardMessageIndex = args.forwardMessageIndex,
            searchQuery = args.searchQuery,
            forwardMessagesList = args.forwardMessagesList ?: ArrayList()
        )
    }

    // Parameters are positional: the caller must pass chatId first, then messageId.
    factory<Fragment>("SingleViewerFragment") { (chatId: Long, messageId: Long) ->
        SingleItemViewerFragment.newInstance(chatId, messageId)
    }

    factory<Fragment>("MultiItemViewerFragment") { (chatId: Long, messageId: Long) ->
        MultiItemViewerFragment.newInstance(chatId, messageId)
    }

    // The second parameter, messageId, is passed as messageIndex.
    factory { (chatId: Long, messageId: Long) ->
        MultiItemViewerViewModel(
            messageInfoInteractor = get(),
            messageInteractor = get(),
            fileInteractor = get(),
            networkTypeInteractor = get(),
            chatId = chatId,
            messageIndex = messageId
        )
    }

    // One validator is shared app-wide. Its byte limit is resolved by the name
    // "MaxFileSizeToSendMessage".
    single {
        FileSizeValidator(
            sizeBytes = get("MaxFileSizeToSendMessage")
        )
    }

    // Content URIs of the system downloads provider
    single("listPathDownloadDir") {
        listOf(
            "content://downloads/public_downloads",
            "content://downloads/my_downloads",
            "content://downloads/all_downloads"
        )
    }

    // A single, so all chat screens that inject SearchMonitor share one instance and any state it
    // holds.
    single { SearchMonitor() }
}
