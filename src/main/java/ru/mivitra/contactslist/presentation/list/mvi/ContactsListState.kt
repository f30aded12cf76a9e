/*
 * Immutable screen state holding a loading flag and the contacts, defaulting to not loading and
 * empty.
 */
package ru.mivitra.contactslist.presentation.list.mvi

import ru.mivitra.components.coredata.provider.FullContactDTO

data class ContactsListState(val isLoading: Boolean = false, val payload: List<FullContactDTO> = listOf())
