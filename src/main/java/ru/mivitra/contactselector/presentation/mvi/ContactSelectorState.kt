/*
 * Immutable snapshot of the selector screen; every field has a default, so ContactSelectorState()
 * is an idle, empty, error-free state.
 */
package ru.mivitra.contactselector.presentation.mvi

import ru.mivitra.components.coredata.entity.ContactsItem

data class ContactSelectorState(
    val isLoading: Boolean = false,
    val contacts: List<ContactsItem> = emptyList(),
    val selectedContacts: List<ContactsItem> = emptyList(),
    val searchQuery: String? = null,
    val error: Throwable? = null,
)
