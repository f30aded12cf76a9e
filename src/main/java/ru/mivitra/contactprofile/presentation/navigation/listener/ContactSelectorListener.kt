/*
 * Callback that receives the list of contacts picked on a selection screen.
 */
package ru.mivitra.contactprofile.presentation.navigation.listener

import ru.mivitra.components.coredata.entity.ContactsItem

interface ContactSelectorListener {
    fun onContactsSelected(contacts: List<ContactsItem>)
}
