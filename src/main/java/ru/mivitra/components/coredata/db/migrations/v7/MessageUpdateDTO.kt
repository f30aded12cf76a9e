/*
 * Carries the list fields written back for one message, computed by zipMessages from that message
 * and its neighbour in the chat's display order.
 */
package ru.mivitra.components.coredata.db.migrations.v7

import ru.mivitra.components.coredata.entity.MessageStatus
import ru.mivitra.shared.lib.time.utils.DateUtils

internal data class MessageUpdateDTO(
    val localId: Long,
    val prevMessageId: Long?,
    val showAvatar: Boolean,
    val firstInDay: Boolean,
    val firstInUnread: Boolean
) {

    companion object {
        /**
         * second is the message being updated and first becomes its prevMessageId; firstInUnread
         * needs second to be incoming, not READ, and with a status different from first's, so it
         * is set only where the status changes.
         */
        fun zipMessages(first: MessageMigrateDTO, second: MessageMigrateDTO): MessageUpdateDTO {

            return MessageUpdateDTO(
                localId = second.localId,
                prevMessageId = first.localId,
                showAvatar = first.senderUserMsisdn != second.senderUserMsisdn,
                firstInDay = !DateUtils.isSomeDays(first.ts, second.ts),
                firstInUnread =
                second.isIncoming &&
                        second.status != MessageStatus.READ.tag &&
                        second.status != first.status
            )


        }
    }
}
