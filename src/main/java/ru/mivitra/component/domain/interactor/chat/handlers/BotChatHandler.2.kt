package ru.mivitra.component.domain.interactor.chat.handlers

import io.reactivex.Completable
import io.reactivex.Single
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import timber.log.Timber

/**
 * Throws at call time, not through the Single, when the contact has no msisdn.
 */
fun BotChatHandler.Companion.createChat(contact: ContactsItem): Single<Long> {
    return contact.msisdn?.let { createChat(it) } ?: throw IllegalArgumentException(
        "Contact $contact has no msisdn specified"
    )
}

fun BotChatHandler.Companion.createChat(msisdn: String): Single<Long> {
    // Deferred so the filtering and dependency lookups run on each subscription.
    return Single.defer {
        // Keeps digits only, e.g. "+7 (900) 123-45-67" becomes "79001234567".
        val cleanedMsisdn = msisdn.filter(Char::isDigit)
        val chatService: TorronorBackend.ChatService = get()
        val chatInfoProvider: ChatInfoProvider = get()

        chatInfoProvider.getPrivateChatIdByMsisdn(cleanedMsisdn)
            .flatMap {
                chatInfoProvider.markAsCreatedLocally(it)
                    .andThen(Single.just(it))
            }
            .doOnSuccess {
                Timber.tag("CHAT.Bot").d("BotChatHandler.createChat(contact=$msisdn)")
            }
            .onErrorResumeNext {
                Timber.tag("CHAT.Bot").e("onErrorResumeNext: ${it.localizedMessage}")
                Timber.tag("CHAT.Bot")
                    .d("onErrorResumeNext: chatService.chatCreatePrivate(msisdn=$cleanedMsisdn)")
                chatService.chatCreatePrivate(cleanedMsisdn)
            }
            .flatMap { chatService.chatGetInfo(it) }
            .flatMap { remoteChat ->
                Timber.tag("CHAT.Bot").d("chatService.chatCreatePrivate(msisdn=$cleanedMsisdn)")
                if (remoteChat is Chat.Private) {
                    get<BotChatHandler>().update(remoteChat).toSingleDefault(remoteChat.id)
                } else {
                    Single.error(IllegalStateException("Unable to create chat with \$$cleanedMsisdn"))
                }
            }
    }
}

// Flags an existing local chat as created locally, if it isn't yet.
private fun ChatInfoProvider.markAsCreatedLocally(chatId: Long): Completable {
    // An already flagged chat is filtered out, so nothing is saved and this just completes.
    return getChatInfo(chatId)
        .filter { !it.createdLocally }
        .map { it.copy(createdLocally = true) }
        .flatMapCompletable { saveChats(listOf(it)) }
}
