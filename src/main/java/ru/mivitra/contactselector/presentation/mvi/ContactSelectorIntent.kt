/*
 * Requests the screen can issue: load contacts for a search query, or select or deselect one
 * contact.
 */
package ru.mivitra.contactselector.presentation.mvi

import ru.mivitra.components.coredata.entity.ContactsItem

sealed class ContactSelectorIntent {
    class LoadContacts(val searchQuery: String) : ContactSelectorIntent()

    class SelectContact(val contact: ContactsItem) : ContactSelectorIntent()
    class DeselectContact(val contact: ContactsItem) : ContactSelectorIntent()
}
