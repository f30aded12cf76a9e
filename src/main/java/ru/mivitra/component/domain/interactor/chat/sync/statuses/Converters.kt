/*
 * Maps a StatusSyncDto to and from WorkManager Data using four prefixed keys; toMap writes the
 * pairs and toStatusSyncDto reads them back by the same keys.
 */
package ru.mivitra.component.domain.interactor.chat.sync.statuses

import androidx.work.Data
import ru.mivitra.component.domain.interactor.message.StatusSyncDto

fun Data.toStatusSyncDto(): StatusSyncDto? {
    val result = StatusSyncDto(
        chatId = getLong("StatusSyncDto.chatId", -1),
        readHindex = getLong("StatusSyncDto.readHindex", -1),
        finalHindex = getLong("StatusSyncDto.finalHindex", -1),
        deletedHindex = getLong("StatusSyncDto.deletedHindex", -1)
    )
    // Keys absent from the Data read as -1; the dto is returned only if isValid accepts it,
    // otherwise null.
    return if (!result.isValid()) null else result
}

val StatusSyncDto.toMap: Map<String, Long>
    get() = mapOf(
        "StatusSyncDto.chatId" to chatId,
        "StatusSyncDto.readHindex" to readHindex,
        "StatusSyncDto.finalHindex" to finalHindex,
        "StatusSyncDto.deletedHindex" to deletedHindex
    )
