/*
 * Loads contact lists for a selector screen, choosing the provider query by RbTypeSelector and
 * ordering results by a stored sorting preference. The public getContacts first reads that
 * preference as a Single, then flatMaps into the private overload with the resulting flag. The
 * overload picks one provider call per type, for some types keeps only the msisdns given by the
 * caller, and converts every emitted ContactsItem list into a ContactsItemModel list.
 */
package ru.mivitra.rbcontactselector.domain

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.rbcontactselector.core.RbContactsSelectorComponent
import ru.mivitra.rbcontactselector.presentation.navigation.RbTypeSelector
import ru.mivitra.rbgroupchat.model.ContactsItemConverter
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.torronor.appbase.utils.normalizeMsisdn
import ru.mivitra.shared.utils.rx.filterItems

/**
 * The Config's contactsScope limits the msisdn-and-name searches; the chatbot query takes no
 * scope.
 */
class RbContactSelectorInteractor(
        private val contactsProvider: ContactsProvider,
        private val settingsProvider: SettingsProvider,
        private val sessionProvider: UserSessionProvider,
        private val config: RbContactsSelectorComponent.Config
) {

    /**
     * contacts matters only for OWNER and ADMINISTRATOR, where it lists the allowed normalized
     * msisdns; searchQuery goes to every provider query.
     */
    fun getContacts(type: RbTypeSelector, contacts: List<String>, searchQuery: String): Observable<List<ContactsItemModel>> {
        return isCyrillicFirst()
                .flatMapObservable { isCyrillic ->
                    getContacts(type, contacts, searchQuery, isCyrillic)
                }
    }

    /**
     * Gives true only when the General setting's value equals "CYRILLIC" exactly; any other value
     * gives false.
     */
    private fun isCyrillicFirst(): Single<Boolean> {
        // When the setting is absent, the empty source switches to Single.just(false), so callers
        // always get exactly one Boolean.
        return settingsProvider
                .getSettingByName(
                        scope = SettingsScope.General,
                        name = "ru.mivitra.coredata.CONTACTS_SORTING_ORDER"
                )
                .map { it.value == "CYRILLIC" }
                .switchIfEmpty(Single.just(false))
    }

    private fun getContacts(type: RbTypeSelector, contacts: List<String>, searchQuery: String, sortCyrillicFirst: Boolean): Observable<List<ContactsItemModel>> {
        // There is no else branch, so every RbTypeSelector value needs a case here; a new enum
        // value without a branch stops compilation.
        return when (type) {
            // Plain contact search with bots excluded; its results are not filtered by contacts.
            RbTypeSelector.CONTACT -> contactsProvider
                    .searchContactsByMsisdnAndName(
                            query = searchQuery,
                            requestScope = config.contactsScope,
                            includeBots = false,
                            sortCyrillicFirst = sortCyrillicFirst
                    )
                    .map { contactsList ->
                        ContactsItemConverter.contactsItemListToContactsItemModelList(contactsList)
                    }
            // This branch ignores both config.contactsScope and the contacts list.
            RbTypeSelector.CHATBOT -> contactsProvider
                    .getAllContactsByChatBotWithSort(isChatBot = true, searchQuery = searchQuery, sortCyrillicFirst = sortCyrillicFirst)
                    .map { contactsList ->
                        ContactsItemConverter.contactsItemListToContactsItemModelList(contactsList)
                    }
            // Uses the WithMe search, then keeps only items whose msisdn, after normalizeMsisdn,
            // is in contacts. An empty contacts list therefore gives empty lists. Every returned
            // item must have a msisdn, or the !! throws and fails the stream.
            RbTypeSelector.OWNER -> contactsProvider
                    .searchContactsByMsisdnAndNameWithMe(
                            query = searchQuery,
                            requestScope = config.contactsScope,
                            includeBots = false,
                            sortCyrillicFirst = sortCyrillicFirst
                    )
                    .filterItems { contactItem: ContactsItem ->
                        contacts.contains(contactItem.msisdn!!.normalizeMsisdn())
                    }
                    .map { contactsList ->
                        ContactsItemConverter.contactsItemListToContactsItemModelList(contactsList)
                    }
            // Same query, filter and msisdn precondition as OWNER.
            RbTypeSelector.ADMINISTRATOR -> contactsProvider
                    .searchContactsByMsisdnAndNameWithMe(
                            query = searchQuery,
                            requestScope = config.contactsScope,
                            includeBots = false,
                            sortCyrillicFirst = sortCyrillicFirst)
                    .filterItems { contactItem: ContactsItem ->
                        contacts.contains(contactItem.msisdn!!.normalizeMsisdn())
                    }
                    .map { contactsList ->
                        ContactsItemConverter.contactsItemListToContactsItemModelList(contactsList)
                    }
        }
    }

    // Drops the current session's own msisdn from the list
    private fun appendSessionInfo(contacts: List<ContactsItemModel>): Observable<List<ContactsItemModel>> {
        // take(1) keeps only the first session info, so the zip below finishes after a single
        // pair.
        val sessionInfo = sessionProvider.getSessionInfoAsObservable()
                .take(1)
                .map { it.msisdn }

        // Zipping the one-item just(contacts) with the session msisdn emits exactly one filtered
        // list. Nothing is emitted if the session source never emits.
        return Observable
                .just(contacts)
                .zipWith(sessionInfo)
                .map { pair ->
                    pair.first.filter { it.msisdn != pair.second }
                }
    }
}
