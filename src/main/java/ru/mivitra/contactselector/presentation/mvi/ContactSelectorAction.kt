/*
 * Enumerates events for a contact search load (start, result, failure) and for selecting or
 * unselecting a single contact, each carrying its payload.
 */
package ru.mivitra.contactselector.presentation.mvi

import ru.mivitra.components.coredata.entity.ContactsItem

sealed class ContactSelectorAction {
    /**
     * Holds the query the load was started for.
     */
    class ContactsLoadingStarted(val searchQuery: String) : ContactSelectorAction()
    class ContactsLoadingSucceed(val contacts: List<ContactsItem>) : ContactSelectorAction()
    class ContactsLoadingFailed(val error: Throwable) : ContactSelectorAction()

    class ContactSelected(val contact: ContactsItem) : ContactSelectorAction()
    class ContactUnselected(val contact: ContactsItem) : ContactSelectorAction()
}
