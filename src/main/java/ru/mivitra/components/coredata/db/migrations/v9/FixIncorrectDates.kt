/*
 * Repairs implausible message timestamps, then refreshes the cached last-message fields of every
 * ChatInfo row. execute first clamps delivered and read times lying more than 48 hours past the
 * send time. Only then does it walk the chat ids, read each chat's newest existing message into a
 * LastMessageDTO, and write it back when it differs. The clamp has to run first because the cached
 * date is partly derived from the delivered timestamp.
 */
package ru.mivitra.components.coredata.db.migrations.v9

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlin.math.max

import ru.mivitra.components.coredata.dao.LastMessageDTO
import ru.mivitra.components.coredata.entity.MessageFileType

class FixIncorrectDates(
    private val database: SupportSQLiteDatabase,
) {

    fun execute() {
        fixMessageTable()
        fixLastMessages()
    }

    private fun fixMessageTable() {
        // 48*3600*1000 is 172,800,000 ms. For example, sent 1,000,000 and delivered 173,800,001
        // becomes delivered 1,001,000, one second after sending. Rows where either value is NULL
        // fail the comparison and stay unchanged.
        database.execSQL(
            """UPDATE `Message` SET deliveredUnixTimestampInMs = sentUnixTimestampInMs+1000 WHERE deliveredUnixTimestampInMs > sentUnixTimestampInMs+48*3600*1000"""
        )
        // The same 48-hour bound applies here, but a read time that is too late is set to ten
        // seconds after sending.
        database.execSQL(
            """UPDATE `Message` SET readUnixTimestampInMs = sentUnixTimestampInMs+10*1000 WHERE readUnixTimestampInMs > sentUnixTimestampInMs+48*3600*1000"""
        )
    }

    private fun fixLastMessages() {
        getAllChats().forEach { chatId ->
            val lastMessage = getLastMessage(chatId)
            // An empty DTO means the chat has no existing messages
            if (lastMessage != LastMessageDTO()) {
                updateLastMessage(chatId, lastMessage)
            }
        }
    }

    private fun updateLastMessage(chatId: Long, last: LastMessageDTO) {
        val body = last.body
        val isIncoming = last.isIncoming
        // A DTO without a file type is stored as "undefined", the same default getLastMessage uses
        // for a NULL column.
        val fileType = last.fileType?.tag ?: "undefined"
        val deliveredDate = last.deliveredDate
        // IS NOT compares NULL-safely, so a row already holding exactly these four values, NULLs
        // included, is left untouched. The bound array repeats the values because the SET and
        // WHERE placeholders are filled in order.
        val updateSql =
            """UPDATE ChatInfo
                    SET
                         lastMessagebody = ?,
                         lastMessageIsIncoming = ?,
                         lastMessageFileType = ?,
                         lastMessageDeliveredDate = ?
                    WHERE chatId = ? AND
                    (  lastMessagebody IS NOT ?
                    OR lastMessageIsIncoming IS NOT ?
                    OR lastMessageFileType IS NOT ?
                    OR lastMessageDeliveredDate IS NOT ?
                    )
            """
        database.execSQL(
            updateSql,
            arrayOf(
                body,
                isIncoming,
                fileType,
                deliveredDate,
                chatId,
                body,
                isIncoming,
                fileType,
                deliveredDate
            )
        )
    }

    private fun getLastMessage(chatId: Long): LastMessageDTO {
        // Rows with a NULL messageIdForSorting sort first, because the IS NULL test yields 1 for
        // them. Among the rest, the highest messageIdForSorting wins, then the highest localId.
        // The existence filter leaves out messages that are no longer present.
        val sql = """
            SELECT *
            FROM Message
            WHERE chatId = $chatId AND existence = 'exists'
            ORDER BY
                messageIdForSorting IS NULL DESC,
                messageIdForSorting DESC,
	            localId DESC
            LIMIT 1
        """
        val cursor: Cursor = database.query(sql)
        cursor.use { toProceed ->
            with(toProceed) {
                // LIMIT 1 makes count either 0 or 1; when no message matches, the empty DTO is
                // returned, which fixLastMessages skips.
                return if (count == 1) {
                    moveToFirst()

                    var bodyView =
                        if (isNull(getColumnIndex("bodyView"))) null else getString(getColumnIndex("bodyView"))

                    var bodyUnmodified =
                        if (isNull(getColumnIndex("body"))) null else getString(getColumnIndex("body"))

                    val fileType =
                        if (isNull(getColumnIndex("fileType"))) "undefined" else getString(
                            getColumnIndex(
                                "fileType"
                            )
                        )

                    val dtUnixTimestampInMs =
                        if (isNull(getColumnIndex("deliveredUnixTimestampInMs"))) null else getLong(
                            getColumnIndex(
                                "deliveredUnixTimestampInMs"
                            )
                        )
                    val stUnixTimestampInMs =
                        if (isNull(getColumnIndex("sentUnixTimestampInMs"))) null else getLong(
                            getColumnIndex(
                                "sentUnixTimestampInMs"
                            )
                        )
                    val pdUnixTimestampInMs =
                        if (isNull(getColumnIndex("postUnixTimestampInMs"))) null else getLong(
                            getColumnIndex(
                                "postUnixTimestampInMs"
                            )
                        )
                    // Only a stored value of exactly 1 counts as incoming; NULL or 0 gives false.
                    val isIncoming =
                        (if (isNull(getColumnIndex("isIncoming"))) null else getInt(
                            getColumnIndex("isIncoming")
                        )) == 1

                    // Body text falls back from bodyView to body to an empty string: bodyView ""
                    // with body "hi" yields "hi", and both NULL yields "".
                    if (bodyView.isNullOrEmpty()) {
                        bodyView = bodyUnmodified
                        if (bodyUnmodified == null) {
                            bodyUnmodified = ""
                            bodyView = bodyUnmodified
                        }
                    }
                    // The stored date is the latest of the delivered, sent and post times, with
                    // NULL counting as 0: delivered NULL, sent 5000 and post 7000 gives 7000.
                    LastMessageDTO(
                        isIncoming,
                        bodyView ?: bodyUnmodified.orEmpty(),
                        MessageFileType.fromString(fileType),
                        kotlin.math.max(
                            (dtUnixTimestampInMs ?: 0L),
                            max(
                                stUnixTimestampInMs ?: 0L,
                                pdUnixTimestampInMs ?: 0L,
                            )
                        )
                    )
                } else LastMessageDTO()
            }
        }
    }

    /**
     * Returns every chatId in ChatInfo, or an empty list when the table has no rows.
     */
    private fun getAllChats(): List<Long> {
        val sql = """
            SELECT chatId FROM ChatInfo
            """

        val cursor: Cursor = database.query(sql)
        cursor.use { toProceed ->
            with(toProceed) {
                return if (count == 0) emptyList()
                else buildList {
                    // The cursor starts before the first row, so the first moveToNext lands on it.
                    while (moveToNext()) {
                        add(getLong(getColumnIndex("chatId")))
                    }
                }
            }
        }
    }
}
