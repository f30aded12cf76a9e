/*
 * Data class holding a chat id, its avatar id and a nullable avatar URI.
 */
package ru.mivitra.components.coredata.dao

data class ChatsForSyncDTO(
    val chatId: Long,
    val avatarId: Long,
    val avatarUri: String?,
)
