/*
 * Carries a contact's display name together with the source it came from.
 */
package ru.mivitra.components.coredata.dto.contacts

import ru.mivitra.components.coredata.entity.ContactsExtraItemSource

data class NamesDTO(
    val contactId: Long,
    val displayName: String,
    val source: ContactsExtraItemSource,
)
