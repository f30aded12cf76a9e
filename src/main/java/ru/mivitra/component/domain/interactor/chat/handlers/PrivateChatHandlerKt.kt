/*
 * Finds or creates the private chat with a contact and emits its chat id. createChat first asks
 * ChatInfoProvider for an existing private chat by the contact's digits-only msisdn and flags it
 * as created locally through markAsCreatedLocally. If that lookup or the flagging fails for any
 * reason, it asks the backend ChatService to create the chat and stores a new PRIVATE ChatInfo
 * locally with createdLocally set.
 */
package ru.mivitra.component.domain.interactor.chat.handlers

import io.reactivex.Completable
import io.reactivex.Single
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import timber.log.Timber

fun PrivateChatHandler.Companion.createChat(
    contact: ContactsItem
): Single<Long> = Single.defer {
    // Keeps only digits, e.g. "+1 (555) 010-2030" becomes "15550102030".
    val normalizedMsisdn: String = contact.msisdn!!.filter { it.isDigit() }
    val service: TorronorBackend.ChatService = get()
    val chatInfoProvider: ChatInfoProvider = get()
    Timber.tag("CHAT.Private").d("PrivateChatHandler.createChat(contact=$contact)")

    chatInfoProvider.getPrivateChatIdByMsisdn(normalizedMsisdn)
        .flatMap { chatId: Long ->
            markAsCreatedLocally(chatId, chatInfoProvider).toSingleDefault(chatId)
        }
        .onErrorResumeNext { _: Throwable ->
            Timber.tag("CHAT.Private").d("onErrorResumeNext: PrivateChatHandler.createChat(contact=$contact)")
            service.chatCreatePrivate(normalizedMsisdn)
                .flatMap { newChatId: Long ->
                    chatInfoProvider
                        .createChat(
                            chatInfo = ChatInfo(
                                newChatId,
                                ChatType.PRIVATE,
                                contact.displayName.ifBlank { contact.msisdn ?: "" },
                                null,
                                null,
                                null,
                                participantsMsisdn = listOf(normalizedMsisdn),
                                participantsCount = 1
                            ),
                            createdLocally = true
                        )
                        .toSingleDefault(newChatId)
                }
        }
}

@Suppress("UNCHECKED_CAST")
private fun PrivateChatHandler.Companion.markAsCreatedLocally(
    chatId: Long,
    chatInfoProvider: ChatInfoProvider
): Completable = chatInfoProvider
    .getChatInfo(chatId)
    .filter { !it.createdLocally }
    .map { chatInfo: ChatInfo -> chatInfo.copy(createdLocally = true) }
    .flatMapCompletable { updatedChatInfo ->
        chatInfoProvider.saveChats(listOf(updatedChatInfo))
    }
