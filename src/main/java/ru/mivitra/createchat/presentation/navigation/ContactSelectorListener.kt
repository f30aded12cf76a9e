/*
 * Callback that receives the contacts picked on a contact selection screen.
 */
package ru.mivitra.createchat.presentation.navigation

import ru.mivitra.components.coredata.entity.ContactsItem

interface ContactSelectorListener {
    fun onContactsSelected(contacts: List<ContactsItem>)
}
