/*
 * Holds the contacts scope used when searching contacts.
 */
package ru.mivitra.contactselector.core

import ru.mivitra.components.coredata.provider.ContactsScope

class ContactsSelectorComponent {
    data class Config(
        val contactsScope: ContactsScope
    )
}
