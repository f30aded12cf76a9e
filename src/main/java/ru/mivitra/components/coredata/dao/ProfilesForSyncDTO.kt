/*
 * Row shape returned by SyncAvatarsDao.getProfilesForSync: a profile's msisdn, avatar id and a
 * nullable avatar URI.
 */
package ru.mivitra.components.coredata.dao

data class ProfilesForSyncDTO(
    val msisdn: String,
    val avatarId: Long,
    val avatarUri: String?
)
