package ru.mivitra.contactsinteractor.utils

import ru.mivitra.cmp.plib.api.contacts.Contact
import ru.mivitra.components.coredata.dto.acp.AcpCommonInfoDTO
import ru.mivitra.components.coredata.dto.acp.AcpNameDTO
import ru.mivitra.components.coredata.dto.acp.AcpPhoneDTO
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem

class DataConverter {
    companion object {

        fun createContactItem(d: AcpCommonInfoDTO, names: AcpNameDTO?, phones: List<AcpPhoneDTO>?): ContactsItem {
            // The second sort is stable, so phones end up ordered by rawId, with isPrimary only
            // breaking ties. A null list gives null phone and version; an empty non-null list
            // makes first() throw.
            val phone = phones?.sortedBy { it.isPrimary }?.sortedBy { it.rawId }?.first()

            return ContactsItem(
                acpContactId = d.acpContactId,
                displayName = d.displayName,
                lookupKey = d.lookupKey,
                updatedTs = d.updatedTs,
                photoThumbUri = d.photoThumbUri,
                photoUri = d.photoUri,
                firstName = names?.givenName,
                lastName = names?.familyName,
                phone = phone?.number,
                version = phone?.version
            )
        }

        /**
         * Returns null when the phone's contact id has no entry in idsList. Otherwise the mapped
         * value becomes contactId, and the phone is always marked as default.
         */
        fun createDirtyPhoneItem(p: AcpPhoneDTO, idsList: Map<Long, Long>): PhonesItem? {
            return idsList.get(p.acpContactId)?.let {
                PhonesItem(
                    contactId = it,
                    msisdn = AcpPhoneDTO.normalizeMsisdn(p.number),
                    phone = p.number,
                    type = p.type,
                    isDefaultPhone = true
                )
            }
        }

        /**
         * Builds one contact per phone. A null list gives an empty result, and missing name parts
         * become empty strings.
         */
        fun createPlibContacts(commonInfo: AcpCommonInfoDTO, names: AcpNameDTO?, phones: List<AcpPhoneDTO>?): List<Contact.Regular> =
            phones?.map {
                Contact.Regular(
                    it.number,
                    0L,
                    name = commonInfo.displayName,
                    familyName = names?.familyName ?: "",
                    middleName = names?.middleName ?: ""
                )
            } ?: emptyList()

    }
}
