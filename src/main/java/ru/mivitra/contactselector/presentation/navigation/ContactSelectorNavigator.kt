/*
 * Callback contract for passing the chosen contacts onward.
 */
package ru.mivitra.contactselector.presentation.navigation

import ru.mivitra.components.coredata.entity.ContactsItem

interface ContactSelectorNavigator {
    fun onContactsSelected(contacts: List<ContactsItem>)
}
