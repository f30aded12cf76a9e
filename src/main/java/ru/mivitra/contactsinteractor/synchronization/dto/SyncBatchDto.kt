/*
 * Bundles one sync batch: dirty contacts to push, backend profiles to pull, and a local history
 * index.
 */
package ru.mivitra.contactsinteractor.synchronization.dto

import ru.mivitra.cmp.plib.api.contacts.ProfilesList
import ru.mivitra.components.coredata.dao.DirtyContactsDTO

/**
 * Only localHindex must be given, and the pull list defaults to no profiles with maxHistoryIndex
 * 0.
 */
data class SyncBatchDto(
    val pushList: List<DirtyContactsDTO> = listOf(),
    val pullList: ProfilesList = ProfilesList(maxHistoryIndex = 0, profiles = emptyList()),
    val localHindex: Long
)
