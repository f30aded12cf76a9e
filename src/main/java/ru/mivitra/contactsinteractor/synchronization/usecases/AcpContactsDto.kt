/*
 * Bundles phones and names keyed by Long with lists of contact items and contact versions into one
 * data class, which supplies equality and copy.
 */
package ru.mivitra.contactsinteractor.synchronization.usecases

import ru.mivitra.components.coredata.dto.acp.AcpNameDTO
import ru.mivitra.components.coredata.dto.acp.AcpPhoneDTO
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.contactsinteractor.utils.ContactVersion

internal data class AcpContactsDto(
        val phones: Map<Long, List<AcpPhoneDTO>>,
        val contacts: List<ContactsItem>,
        val versions: List<ContactVersion>,
        val names: Map<Long, AcpNameDTO>
)
