/*
 * Holds the configuration data passed into the contact selector.
 */
package ru.mivitra.rbcontactselector.core

import ru.mivitra.components.coredata.provider.ContactsScope

class RbContactsSelectorComponent {

    data class Config(
            val contactsScope: ContactsScope
    )
}
