/*
 * Callbacks for opening a contact profile and reporting search view state.
 */
package ru.mivitra.contactslist.navigation

interface ContactsListNavigator {

    fun openContactProfileScreen(contactId: Long)

    fun onSearchViewOpened(opened: Boolean)
}
