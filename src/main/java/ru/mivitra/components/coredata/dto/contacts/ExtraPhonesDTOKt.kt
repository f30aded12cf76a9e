package ru.mivitra.components.coredata.dto.contacts

import ru.mivitra.components.coredata.entity.PhonesItem

/**
 * The number fills both msisdn and originalMsisdn unchanged. contactId comes from the argument.
 */
fun ExtraPhonesDTO.toPhonesItem(contactId: Long): PhonesItem {
    return PhonesItem(
        contactId = contactId,
        msisdn = number,
        originalMsisdn = number,
        acpType = type,
    )
}
