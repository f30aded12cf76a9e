/*
 * Converts display names between NamesDTO, ContactsExtraItems rows holding the name in data1, and
 * AcpNameDTO.
 */
package ru.mivitra.components.coredata.dto.contacts

import ru.mivitra.components.coredata.dto.acp.AcpNameDTO
import ru.mivitra.components.coredata.entity.ContactsExtraItemSource
import ru.mivitra.components.coredata.entity.ContactsExtraItemType
import ru.mivitra.components.coredata.entity.ContactsExtraItems

/**
 * Always writes AD as source, whatever this.source holds, so an ACP name stored this way reads
 * back with source AD.
 */
fun NamesDTO.toExtraItem(contactId: Long): ContactsExtraItems {
    return ContactsExtraItems(
        contactId = contactId,
        sourceId = ContactsExtraItemSource.AD,
        dataType = ContactsExtraItemType.NAME,
        data1 = this.displayName
    )
}

fun ContactsExtraItems.toNamesDTO(): NamesDTO {
    return NamesDTO(
        contactId = contactId,
        displayName = this.data1,
        source = this.sourceId,
    )
}

/**
 * A null ACP name becomes an empty string, and the source is fixed to ACP.
 */
fun AcpNameDTO.toNamesDTO(contactId: Long): NamesDTO {
    return NamesDTO(
        contactId = contactId,
        displayName = this.displayName ?: "",
        source = ContactsExtraItemSource.ACP,
    )
}
