/*
 * Converts emails between EmailDTO, the generic ContactsExtraItems row and AcpEmailDTO; a row
 * keeps the address in data1 and the type as text in data2.
 */
package ru.mivitra.components.coredata.dto.contacts

import ru.mivitra.components.coredata.dto.acp.AcpEmailDTO
import ru.mivitra.components.coredata.entity.ContactsExtraItemSource
import ru.mivitra.components.coredata.entity.ContactsExtraItemType
import ru.mivitra.components.coredata.entity.ContactsExtraItems

/**
 * The row takes the contactId argument, not this.contactId, and always AD as source.
 */
fun EmailDTO.toExtraItem(contactId: Long): ContactsExtraItems{
    return ContactsExtraItems(
        contactId = contactId,
        sourceId = ContactsExtraItemSource.AD,
        dataType = ContactsExtraItemType.EMAIL,
        data1 = this.email,
        data2 = this.type.toString(),
    )
}

/**
 * A null or non-numeric data2 gives type 0, so "x" reads back as 0.
 */
fun ContactsExtraItems.toEmailDTO(): EmailDTO {
    return EmailDTO(
        contactId = this.contactId,
        email = this.data1,
        type = this.data2?.toIntOrNull() ?: 0,
    )
}

fun AcpEmailDTO.toEmailDTO(contactId: Long): EmailDTO {
    return EmailDTO(
        contactId = contactId,
        email = this.email,
        type = this.type,
    )
}
