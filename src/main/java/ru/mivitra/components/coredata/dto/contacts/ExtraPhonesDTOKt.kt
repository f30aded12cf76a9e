package ru.mivitra.components.coredata.dto.contacts

import ru.mivitra.components.coredata.entity.PhonesItem

/**
 * The number fills both phone and originalUNF unchanged. contactId comes from the argument.
 */
fun ExtraPhonesDTO.toPhonesItem(contactId: Long): PhonesItem {
    return PhonesItem(
        contactId = contactId,
        phone = number,
        originalUNF = number,
        source = type,
    )
}
