/*
 * Immutable screen state rebuilt by reduce; searchQuery stays null until the first load starts, so
 * any first query differs from it.
 */
package ru.mivitra.rbcontactselector.presentation.mvi

import ru.mivitra.rbgroupchat.model.ContactsItemModel

data class RbContactSelectorState(
    val isLoading: Boolean = false,
    val contacts: List<ContactsItemModel> = emptyList(),
    val selectedContacts: List<ContactsItemModel> = emptyList(),
    val searchQuery: String? = null,
    val error: Throwable? = null
)
