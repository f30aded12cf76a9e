/*
 * Splits contact ids into three groups: acp-only ids to add, local-only ids to delete, and shared
 * ids whose versions differ, to change.
 */
package ru.mivitra.contactsinteractor.utils

fun compareData(acpVersion: List<ContactVersion>, localVersion: List<ContactVersion>): CompareResult {
    val acpIds = acpVersion.map { it.acpContactId }
    val localIds = localVersion.map { it.acpContactId }
    val toDelete = localIds - acpIds
    val toChangeAndCommon = acpVersion.intersect(localVersion).map { it.acpContactId }
    val toAdd = acpIds - localIds
    // Example: acp is [1 v2, 2 v1] and local is [1 v1, 3 v1]. That gives delete [3], add [2] and
    // change [1].
    val toChange = localIds - toChangeAndCommon - toDelete
    return CompareResult(
        toAdd, toDelete, toChange
    )
}
