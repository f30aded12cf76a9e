/*
 * Resolves chats: it loads stored chat info and finds or creates the private chat for a contact.
 * getChatIdByContactId loads the contact, normalizes its msisdn and asks the local provider for
 * the matching private chat. On any error, it creates the chat on the backend, fetches the contact
 * again by msisdn, stores a new PRIVATE ChatInfo locally and emits the backend's chat id. All work
 * is subscribed on IO.
 */
package ru.mivitra.torronor.appbase.interactors

import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.torronor.appbase.utils.normalizeMsisdn
import timber.log.Timber

class ChatInteractor(
        private val chatInfoProvider: ChatInfoProvider,
        private val contactsProvider: ContactsProvider,
        private val chatService: TorronorBackend.ChatService
) {

    fun getChatInfo(chatId: Long): Single<ChatInfo> {
        return chatInfoProvider.getChatInfo(chatId)
                .subscribeOn(Schedulers.io())
    }

    fun getChatIdByContactId(contactId: Long): Single<Long> {
        Timber.d("getChatIdByContactId($contactId)")
        // This is shared between the lookup and the error branch. It is assigned only once the
        // contact has loaded, and the fallback reuses it.
        var msisdn: String? = null
        return contactsProvider.getContact(contactId)
                .flatMap { contactsItem ->
                    msisdn = contactsItem.msisdn?.normalizeMsisdn()
                    // An error from the contact load, this lookup or the non-null assertion is
                    // routed to onErrorResumeNext.
                    chatInfoProvider.getPrivateChatIdByMsisdn(msisdn!!)
                }
                .onErrorResumeNext {
                    chatService.chatCreatePrivate(msisdn!!)
                            .flatMap {
                                // Takes the first contact matching the msisdn and pairs it with
                                // the backend's chat id (it).
                                contactsProvider.getByMsisdns(listOf(msisdn!!))
                                        .map { it[0] }
                                        .zipWith(Single.just(it))
                            }
                            .flatMap { pair ->
                                val info = createPrivateChat(pair.second, pair.first.displayName, pair.first.msisdn)
                                // After the chat is stored, toSingle emits the backend chat id as
                                // the result.
                                chatInfoProvider.createChat(info, true)
                                        .toSingle { pair.second }
                            }
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * A null title becomes an empty string. A null msisdn leaves the participants null; otherwise
     * the participants are a one-element list.
     */
    private fun createPrivateChat(chatId: Long, title: String?, msisdn: String?) =
            ChatInfo(
                    chatId = chatId,
                    chatType = ChatType.PRIVATE,
                    chatTitle = title.orEmpty(),
                    participantsMsisdn = msisdn?.let { listOf(it) }
            )
}
