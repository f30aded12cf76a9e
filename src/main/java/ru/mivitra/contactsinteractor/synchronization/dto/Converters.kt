package ru.mivitra.contactsinteractor.synchronization.dto

import ru.mivitra.cmp.plib.api.contacts.ProfilesList
import ru.mivitra.components.coredata.dao.BackendProfileDTO
import ru.mivitra.components.coredata.dao.DirtyContactsDTO
import ru.mivitra.components.coredata.dto.contacts.EmailDTO
import ru.mivitra.components.coredata.dto.contacts.ExtraPhonesDTO
import ru.mivitra.components.coredata.dto.contacts.OrganizationDTO
import timber.log.Timber

/**
 * One id per entry, keeping order and duplicates.
 */
val List<DirtyContactsDTO>.dirtyRowIdList: List<Long>
    get() {
        return this.map { it.phoneRowid }
    }

val ProfilesList.map: Map<String, BackendProfileDTO>
    get() {
        // If two profiles share an msisdn, associate keeps only the later one.
        return this.profiles.associate {
            Timber.tag("CONTACTS.SYNC.AD").d("Position: ${it.organization}, emails: ${it.emails}, phones: ${it.extraPhones}")
            // Every backend profile is marked registered. Child rows get rowId 0 and fixed type
            // ids, and a null organization gives an empty list.
            it.msisdn to BackendProfileDTO(
                avatarImageId = it.avatarImageId,
                nickname = it.username,
                firstName = it.firstName,
                lastName = it.lastName,
                emails = it.emails.map { email ->
                    EmailDTO(rowId = 0, email = email, typeId = 2)
                },
                phones = it.extraPhones.map { phone ->
                    ExtraPhonesDTO(rowId = 0, phone = phone.first, typeId = 3)
                },
                organizations = it.organization?.let { listOf(OrganizationDTO(rowid = 0, company = it.company, department = it.department, position = it.position, type = 0)) } ?: emptyList(),
                isRegistered = true
            )
        }
    }
