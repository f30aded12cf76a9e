/*
 * Reads the contacts sorting-order setting and then runs a contacts search by query, scope and bot
 * inclusion, passing along whether Cyrillic names sort first.
 */
package ru.mivitra.contactslist.domain

import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.components.coredata.provider.FullContactDTO
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope

class ContactsListInteractor(
    private val contactsProvider: ContactsProvider,
    private val settingsProvider: SettingsProvider
) {
    fun getContacts(
        contactsScope: ContactsScope,
        includeBots: Boolean,
        searchQuery: String
    ): Observable<List<FullContactDTO>> {
        // Only the exact value "CYRILLIC" turns Cyrillic-first on. When no setting is found,
        // switchIfEmpty supplies false, so the search still runs. The returned Observable emits
        // whatever the contacts search emits.
        return settingsProvider.getSettingByName(SettingsScope.General, "ru.mivitra.coredata.CONTACTS_SORTING_ORDER")
            .map { it.value == "CYRILLIC" }
            .switchIfEmpty(Single.just(false))
            .flatMapObservable { isCyrillicFirst ->
                contactsProvider.searchFullContactsByMsisdnAndNameWithoutMe(
                    searchQuery,
                    contactsScope,
                    includeBots,
                    isCyrillicFirst
                )
            }
    }
}
