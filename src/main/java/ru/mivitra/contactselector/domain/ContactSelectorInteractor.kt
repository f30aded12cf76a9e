/*
 * Produces the contact list for the selector. It reads the sorting-order setting, queries the
 * contacts provider with that ordering, then drops the current user's own entry. getContacts
 * chains these steps from a Single into an Observable. The setting is read once per call. Every
 * list the provider emits is filtered on its own against the session's msisdn.
 */
package ru.mivitra.contactselector.domain

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith

import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.contactselector.core.ContactsSelectorComponent

class ContactSelectorInteractor(
        private val contactsProvider: ContactsProvider,
        private val settingsProvider: SettingsProvider,
        private val sessionProvider: UserSessionProvider,
        private val config: ContactsSelectorComponent.Config
) {

    fun getContacts(isChatBot: Boolean, searchQuery: String): Observable<List<ContactsItem>> {
        return isCyrillicFirst()
            .flatMapObservable { getContacts(isChatBot, searchQuery, it) }
            .flatMap { appendSessionInfo(it) }
    }

    // Falls back to non-Cyrillic-first ordering when the setting is absent
    private fun isCyrillicFirst() : Single<Boolean> {
        // Only the exact value CYRILLIC turns on Cyrillic-first ordering; any other stored value
        // gives false.
        return settingsProvider.getSettingByName(SettingsScope.General, "ru.mivitra.coredata.CONTACTS_SORTING_ORDER")
                .map { it.value == "CYRILLIC" }
                .switchIfEmpty(Single.just(false))
    }

    private fun getContacts(isChatBot: Boolean, searchQuery: String, sortCyrillicFirst: Boolean) : Observable<List<ContactsItem>> {
        // Chat-bot mode uses the provider's chat-bot listing. Otherwise the search is limited to
        // the configured contacts scope and always includes bots.
        return if (isChatBot) {
            contactsProvider.getAllContactsByChatBotWithSort(
                    isChatBot = isChatBot,
                    searchQuery = searchQuery,
                    sortCyrillicFirst = sortCyrillicFirst
            )
        } else {
            contactsProvider.searchContactsByMsisdnAndName(
                    query = searchQuery,
                    requestScope = config.contactsScope,
                    includeBots = true,
                    sortCyrillicFirst = sortCyrillicFirst
            )
        }
    }

    // Removes the current user's own contact from the list
    private fun appendSessionInfo(contacts: List<ContactsItem>) : Observable<List<ContactsItem>> {
        // take(1) ends the session stream after one msisdn, so the zip emits exactly one filtered
        // list per provider list and then completes. If the session stream emits nothing, that
        // list is never emitted.
        val sessionInfo = sessionProvider.getSessionInfoAsObservable().take(1).map { it.msisdn }
        return Observable.just(contacts)
            .zipWith(sessionInfo)
            .map { (contacts, myMsisdn) -> contacts.filter { it.msisdn != myMsisdn } }
    }
}
