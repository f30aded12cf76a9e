/*
 * Describes the contacts list as an ordered list of tabs, each with a string-resource title, a
 * ContactsScope, and bot and sticky-header flags.
 */
package ru.mivitra.contactslist.core

import androidx.annotation.StringRes
import ru.mivitra.components.coredata.provider.ContactsScope

class ContactsListComponent {
    data class Config(
        val tabs: List<Tab>,
    )

    data class Tab(
        @StringRes val titleResourceId: Int,
        val scope: ContactsScope,
        val includeBots: Boolean,
        val showStickyHeader: Boolean,
    )
}
