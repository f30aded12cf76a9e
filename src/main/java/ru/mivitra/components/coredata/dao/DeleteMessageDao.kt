/*
 * Soft-deletes a chat message by changing its existence value, then repairs the per-chat chain of
 * messages. Each message row stores its predecessor's local id and three display flags computed
 * against that predecessor. deleteMessageFromList reads the message and both neighbours through
 * the inherited MessageDao queries, marks it, then points the successor at the predecessor and
 * recomputes the successor's flags, all in one Room transaction.
 */
package ru.mivitra.components.coredata.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageExistence
import ru.mivitra.shared.lib.time.utils.DateUtils

@Dao
interface DeleteMessageDao : MessageDao {
    @Query(
        value = "UPDATE message SET existence = :existence WHERE roomId = :chatId AND messageId = :messageIndex"
    )
    /**
     * Returns the number of rows changed; deleteMessageFromList relinks only when this is exactly
     * 1.
     */
    fun markMessageDeleted(
        chatId: Long,
        messageIndex: Long,
        existence: MessageExistence = MessageExistence.DELETED
    ): Int

    @Query(
        value = "UPDATE message SET prevMessageLocalId = :newPrevMessageId, showAvatar = :showAvatar, showReadMarker = :firstInUnread, showDateHeader = :firstInDay WHERE roomId = :chatId AND localId = :localId"
    )
    fun updateMessageLink(
        chatId: Long,
        localId: Long,
        newPrevMessageId: Long?,
        showAvatar: Boolean,
        firstInUnread: Boolean,
        firstInDay: Boolean
    )

    /**
     * Marks the message as deleted and relinks the following message to the one before the deleted message.
     */
    @Transaction
    fun deleteMessageFromList(chatId: Long, messageIndex: Long): Int {
        getMessage(chatId, messageIndex)?.let { message ->
            if (message.existence == MessageExistence.DELETED) {
                // An already deleted message reports 0 and its neighbours are not relinked a
                // second time.
                return 0
            }
            // Neighbours are read before the row is marked; with a null prevMessageId no
            // predecessor is looked up and the successor is treated as the head.
            val prevMessage = message.prevMessageId?.let { getPrevMessage(chatId, it) }
            val nextMessage = getNextMessage(chatId, message.localId!!)

            if (markMessageDeleted(chatId, messageIndex) == 1) {
                if (nextMessage != null) {
                    val changeSenderUserIdFlag: Boolean
                    val changeIncomingUnreadFlag: Boolean
                    val changeDateFlag: Boolean
                    // Example: same sender, same day, predecessor read and successor incoming
                    // unread gives showAvatar false, showReadMarker true and showDateHeader false.
                    if (prevMessage != null) {
                        changeSenderUserIdFlag =
                            prevMessage.senderUserMsisdn != nextMessage.senderUserMsisdn
                        changeIncomingUnreadFlag =
                            nextMessage.isIncomingUnread && !prevMessage.isIncomingUnread
                        changeDateFlag =
                            !DateUtils.isSomeDays(prevMessage.messageTimestamp(), nextMessage.messageTimestamp())
                    } else {
                        // With no predecessor the successor becomes the first message, so it
                        // always shows avatar and date header, and shows the read marker if it is
                        // incoming unread.
                        changeSenderUserIdFlag = true
                        changeIncomingUnreadFlag = nextMessage.isIncomingUnread
                        changeDateFlag = true
                    }

                    updateMessageLink(
                        chatId,
                        nextMessage.localId!!,
                        prevMessage?.localId,
                        changeSenderUserIdFlag,
                        changeIncomingUnreadFlag,
                        changeDateFlag
                    )
                }

                return 1
            }
        }
        // Also reached when the message is not found or the update changed no row.
        return 0
    }
}
