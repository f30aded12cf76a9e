/*
 * Declares per-row avatar reads and writes for profiles and chats, with default methods built on
 * them: clearAvatarUri runs both clear-all calls, and the list variants null the URI one msisdn or
 * chat id at a time.
 */
package ru.mivitra.components.coredata.dao

interface SyncAvatarsDao {

    fun getProfilesForSync(): List<ProfilesForSyncDTO>

    fun getChatsForSync(): List<ChatsForSyncDTO>

    fun updateProfileAvatar(msisdn: String, avatarUri: String?)

    fun updateChatAvatar(chatId: Long, avatarUri: String?)

    fun clearAllProfilesAvatarUri()

    fun clearAllChatsAvatarUri()

    fun clearAvatarUri() {
        clearAllProfilesAvatarUri()
        clearAllChatsAvatarUri()
    }

    fun clearProfilesAvatarUri(profiles: List<String>) = profiles.forEach {
        updateProfileAvatar(it, null)
    }

    fun clearChatsAvatarUri(chats: List<Long>) = chats.forEach {
        updateChatAvatar(it, null)
    }
}
