/*
 * Builds local contact and phone entities, and plib contacts, from the acp contact DTOs.
 */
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
            // The second sort is stable, so phones end up ordered by rawId, and isPrimary only
            // orders phones with equal rawId. Null phones give a null phone. An empty list makes
            // first() throw.
            val phone = phones?.sortedBy { it.isPrimary }?.sortedBy { it.rawId }?.first()

            // Version and msisdn both come from the single chosen phone. Missing names leave
            // firstName and lastName null.
            return ContactsItem(
                acpContactId = d.acpContactId,
                displayName = d.displayName,
                acpLookupKey = d.lookupKey,
                acpLastUpdateTs = d.updatedTs,
                acpPhotoThumbUri = d.photoThumbUri,
                acpPhotoUri = d.photoUri,
                firstName = names?.givenName,
                lastName = names?.familyName,
                msisdn = phone?.number,
                acpVersion = phone?.version
            )
        }

        /**
         * Returns null when the phone's contact id has no entry in idsList. Otherwise the mapped
         * value becomes contactId, and the phone is always marked as primary and dirty (to be sent).
         */
        fun createDirtyPhoneItem(p: AcpPhoneDTO, idsList: Map<Long, Long>): PhonesItem? {
            // The stored msisdn is the normalized number, while originalMsisdn keeps the raw text.
            return idsList.get(p.acpContactId)?.let {
                PhonesItem(
                    contactId = it,
                    msisdn = AcpPhoneDTO.normalizeMsisdn(p.number),
                    originalMsisdn = p.number,
                    acpType = p.type,
                    isPrimary = true,
                    isDirty = true
                )
            }
        }

        /**
         * Creates one Contact.Regular per phone, with the second argument fixed at 0L. The display
         * name is used as firstName. lastName falls back to an empty string, and null phones give
         * an empty list.
         */
        fun createPlibContacts(commonInfo: AcpCommonInfoDTO, names: AcpNameDTO?, phones: List<AcpPhoneDTO>?): List<Contact.Regular> =
            phones?.map {
                Contact.Regular(
                    it.number,
                    0L,
                    firstName = commonInfo.displayName,
                    lastName = names?.familyName ?: ""
                )
            } ?: emptyList()

    }
}
