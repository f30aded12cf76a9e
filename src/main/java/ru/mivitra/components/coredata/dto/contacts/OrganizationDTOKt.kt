package ru.mivitra.components.coredata.dto.contacts

import ru.mivitra.components.coredata.dto.acp.AcpOrganizationDTO
import ru.mivitra.components.coredata.entity.ContactsExtraItemSource
import ru.mivitra.components.coredata.entity.ContactsExtraItemType
import ru.mivitra.components.coredata.entity.ContactsExtraItems

/**
 * Company, department and position go into the row as data1, data2 and data3, which the reader
 * below takes them from, with AD as source and the contactId argument.
 */
fun OrganizationDTO.toExtraItem(contactId: Long): ContactsExtraItems {
    return ContactsExtraItems(
        contactId = contactId,
        sourceId = ContactsExtraItemSource.AD,
        dataType = ContactsExtraItemType.ORGANIZATION,
        data1 = this.company,
        data2 = this.department,
        data3 = this.position
    )
}

/**
 * data2 feeds both department and type. For example, "12" gives department "12" and type 12, while
 * null gives "" and 0.
 */
fun ContactsExtraItems.toOrganizationDTO(): OrganizationDTO {
    return OrganizationDTO(
        contactId = contactId,
        company = this.data1,
        department = this.data2 ?: "",
        position = this.data3 ?: "",
        type = this.data2?.toIntOrNull() ?: 0
    )
}

fun AcpOrganizationDTO.toOrganizationDTO(contactId: Long): OrganizationDTO{
    return OrganizationDTO(
        contactId = contactId,
        company = this.company,
        department = this.department,
        position = this.position,
        type = this.type,
    )
}
