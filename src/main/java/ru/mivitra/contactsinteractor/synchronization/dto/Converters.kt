/*
 * Converts sync data into local shapes: dirty contact rows become their phone row ids, and a
 * backend profile list becomes a map from msisdn to BackendProfileDTO.
 */
package ru.mivitra.contactsinteractor.synchronization.dto

import ru.mivitra.cmp.plib.api.contacts.ProfilesList
import ru.mivitra.components.coredata.dao.BackendProfileDTO
import ru.mivitra.components.coredata.dao.DirtyContactsDTO
import ru.mivitra.components.coredata.dto.contacts.EmailDTO
import ru.mivitra.components.coredata.dto.contacts.ExtraPhonesDTO
import ru.mivitra.components.coredata.dto.contacts.OrganizationDTO
import timber.log.Timber

/**
 * Keeps the input's order and duplicates, and an empty list gives an empty list.
 */
val List<DirtyContactsDTO>.dirtyRowIdList: List<Long>
    get() {
        return this.map { it.phoneRowid }
    }

val ProfilesList.map: Map<String, BackendProfileDTO>
    get() {
        // associate keeps the last profile when two share an msisdn, so duplicates collapse to one
        // entry, and empty profiles give an empty map.
        return this.profiles.associate {
            // Logs every profile at debug level before it is converted.
            Timber.tag("CONTACTS.SYNC.AD").d("Position: ${it.organization}, emails: ${it.emails}, phones: ${it.extraPhones}")
            // Every backend profile is marked updated. Child rows get rowId 0 and fixed type
            // ids, and a null organization gives an empty list.
            it.msisdn to BackendProfileDTO(
                avatarId = it.avatarImageId,
                username = it.username,
                firstname = it.firstName,
                lastname = it.lastName,
                emails = it.emails.map { email ->
                    EmailDTO(contactId = 0, email = email, type = 2)
                },
                extraPhones = it.extraPhones.map { phone ->
                    ExtraPhonesDTO(contactId = 0, number = phone.first, type = 3)
                },
                organizations = it.organization?.let { listOf(OrganizationDTO(contactId = 0, company = it.company, department = it.department, position = it.position, type = 0)) } ?: emptyList(),
                isUpdated = true
            )
        }
    }
