/*
 * Single intent that requests a contacts load with a filter query and an optional force-update
 * flag.
 */
package ru.mivitra.contactslist.presentation.list.mvi

sealed class ContactsListIntent {
    class LoadData(val filterQuery: String, val forceUpdate: Boolean = false) : ContactsListIntent()
}
