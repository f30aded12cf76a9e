/*
 * Looks up a display name for a message's sender, away from the main thread. Private chats, and
 * group chats whose participant map lacks the sender, fall back to a blocking contact lookup by
 * msisdn. That lookup returns the msisdn itself when it fails. Missing chat info or any other chat
 * type gives an empty string.
 */
package ru.mivitra.feature.chat.domain.message

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.chat.ChatState
import ru.mivitra.feature.chat.chat.isGroup
import ru.mivitra.feature.chat.chat.isPrivate
import ru.mivitra.feature.chat.domain.contact.ContactInteractor

class MessageInfoInteractor(
    private val contactInteractor: ContactInteractor
) {
    fun getSenderNameBy(message: Message, chatState: ChatState?): Single<String> {
        return Single
            .fromCallable { getSenderNameSync(message, chatState) }
            .subscribeOn(Schedulers.io())
    }

    private fun getSenderNameSync(message: Message, chatState: ChatState?): String {
        // The chatState!! below cannot throw, because a non-null chat can only come from a
        // non-null chatState.
        return when (val chat = chatState?.chatInfo) {
            null -> EMPTY_NAME
            else -> when {
                chat.isPrivate -> getNameSenderForPrivateChat(message.senderUserMsisdn)
                chat.isGroup -> getNameSenderForGroupChat(message.senderUserMsisdn, chatState!!)
                else -> EMPTY_NAME
            }
        }
    }

    private fun getNameSenderForPrivateChat(senderMsisdn: String): String {
        return loadNameBy(senderMsisdn)
    }

    private fun getNameSenderForGroupChat(senderMsisdn: String, chatState: ChatState): String {
        val participants = chatState.groupParticipants

        return when {
            // A null or empty participant map and a missing entry both end in the same contact
            // lookup.
            participants.isNullOrEmpty() -> loadNameBy(senderMsisdn)
            else -> {
                val participant = participants[senderMsisdn]

                when (participant) {
                    null -> loadNameBy(senderMsisdn)
                    else -> participant.displayName
                }
            }
        }
    }

    /**
     * Blocks the calling thread until the lookup ends. An empty contact list makes first() throw,
     * and onErrorReturn turns that into the raw msisdn.
     */
    fun loadNameBy(msisdn: String): String {
        return contactInteractor.loadContactByMsisdn(msisdn)
            .map { it.first().displayName }
            .onErrorReturn { msisdn }
            .subscribeOn(Schedulers.io())
            .blockingGet()
    }

    companion object {
        private const val EMPTY_NAME: String = ""
    }
}
