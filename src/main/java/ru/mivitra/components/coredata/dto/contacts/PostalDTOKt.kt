/*
 * Builds a PostalDTO either from a ContactsExtraItems row, taking the address from data1, or from
 * an AcpPostalDTO plus the contactId argument.
 */
package ru.mivitra.components.coredata.dto.contacts

import ru.mivitra.components.coredata.dto.acp.AcpPostalDTO
import ru.mivitra.components.coredata.entity.ContactsExtraItems

/**
 * A null or non-numeric data2 yields type 0.
 */
fun ContactsExtraItems.toPostalDTO(): PostalDTO {
    return PostalDTO(
        contactId = contactId,
        address = this.data1,
        type = this.data2?.toIntOrNull() ?: 0,
    )
}

fun AcpPostalDTO.toPostalDTO(contactId: Long): PostalDTO {
    return PostalDTO(
        contactId = contactId,
        address = this.address,
        type = this.type,
    )
}
