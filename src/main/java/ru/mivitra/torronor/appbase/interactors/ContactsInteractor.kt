/*
 * Finds the contact behind a chat. It loads the chat's info, looks up its participant phone
 * numbers in the contacts provider, and emits the first match. A failed lookup emits a placeholder
 * contact with id -1 and the first number, and the whole chain runs on the io scheduler.
 */
package ru.mivitra.torronor.appbase.interactors

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.dao.ContactsSearchDTO
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider

class ContactsInteractor(
        private val chatInfoProvider: ChatInfoProvider,
        private val contactsProvider: ContactsProvider
) {
    fun getContactByChatId(chatId: Long): Single<ContactsSearchDTO> =
            chatInfoProvider.getChatInfo(chatId)
                    .flatMap { requestContactFromDatabase(it.participantsMsisdn!!) }
                    .subscribeOn(Schedulers.io())


    /**
     * An empty result makes first() throw, which onErrorReturnItem also turns into the
     * placeholder. The placeholder is built when the chain is assembled, so msisdns needs at least
     * one element.
     */
    private fun requestContactFromDatabase(msisdns: List<String>): Single<ContactsSearchDTO> =
            contactsProvider.getByMsisdns(msisdns)
                    .map { it.first() }
                    .onErrorReturnItem(generateErrorContactDTO(msisdns))
                    .subscribeOn(Schedulers.io())

    private fun generateErrorContactDTO(msisdns: List<String>) = ContactsSearchDTO(
        -1L, "", msisdns.first(), null, null, null, false
    )
}
