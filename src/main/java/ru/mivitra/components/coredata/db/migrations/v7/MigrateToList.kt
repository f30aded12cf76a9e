/*
 * Rebuilds the Message table with the list columns prevMessageId, showAvatar, firstInDay,
 * firstInUnread and isVisible, then fills them chat by chat. The old table is renamed, and a new
 * one is created and filled by one INSERT…SELECT; the old table is then dropped and the indexes
 * recreated. Afterwards each chat's visible rows are read as MessageMigrateDTO in display order.
 * Each row is paired with its neighbour through MessageUpdateDTO.zipMessages and written back with
 * one UPDATE per message. Every step runs on the database given to the constructor.
 */
package ru.mivitra.components.coredata.db.migrations.v7

import android.database.SQLException
import androidx.sqlite.db.SupportSQLiteDatabase

internal class MigrateToList(
    val database: SupportSQLiteDatabase
) {
    companion object {
        const val TAG = "MigrationToList"
    }

    /**
     * The order matters: rename before creating the new Message, copy before dropping, then
     * compute list fields from the copied rows. An SQLException is logged and rethrown.
     */
    fun execute() {
        // Only SQLException is caught and logged; any other exception leaves execute without a log
        // entry.
        try {
            renameMessageTable()
            createNewMessageTable()
            copyDateToNewTable()
            dropOldTableAndCreateIndexes()
            migrateMessagesToList()
        } catch (e: SQLException) {
            timber.log.Timber.tag(TAG).e("exception in migrate $e")
            throw e
        }

    }

    private fun renameMessageTable() {
        // Frees the name Message for the new schema while keeping the old rows readable for the
        // copy step.
        database.execSQL("ALTER TABLE `Message` RENAME TO `MessageOld`")

    }


    private fun createNewMessageTable() {
        timber.log.Timber.tag(TAG).d("createNewMessageTable")

        // The new list columns carry defaults, so the copy need not supply them; senderUserMsisdn
        // and fileUploadStatus are NOT NULL, so any old row with NULL there makes the INSERT fail.
        val query = """
                        CREATE TABLE `Message`
                        (`localId` INTEGER PRIMARY KEY AUTOINCREMENT,
                        `chatId` INTEGER NOT NULL,
                        `messageIndex` INTEGER,
                        `messageIdForSorting` INTEGER,
                        `smscMessageId` INTEGER,
                        `serviceMessageId` INTEGER,
                        `senderUserMsisdn` TEXT NOT NULL,
                        `recipientUserMsisdn` TEXT,
                        `isIncoming` INTEGER,
                        `channel` TEXT,
                        `status` TEXT,
                        `statusCode` INTEGER,
                        `existence` TEXT,
                        `body` TEXT,
                        `fileType` TEXT,
                        `fileId` INTEGER,
                        `fileName` TEXT,
                        `fileSize` INTEGER,
                        `fileUri` TEXT,
                        `fileLocalPath` TEXT,
                        `filePreviewId` INTEGER,
                        `filePreviewUri` TEXT,
                        `filePreviewLocalPath` TEXT,
                        `fileUploadStatus` TEXT NOT NULL,
                        `postUnixTimestampInMs` INTEGER,
                        `sentUnixTimestampInMs` INTEGER,
                        `deliveredUnixTimestampInMs` INTEGER,
                        `readUnixTimestampInMs` INTEGER,
                        `prevMessageId` INTEGER,
                        `showAvatar` INTEGER NOT NULL DEFAULT 1,
                        `firstInDay` INTEGER NOT NULL DEFAULT 0,
                        `firstInUnread` INTEGER NOT NULL DEFAULT 0,
                        `isVisible` INTEGER NOT NULL DEFAULT 1)
                    """

        database.execSQL(query)

    }

    private fun copyDateToNewTable() {
        timber.log.Timber.tag(TAG).d("copyDateToNewTable")

        // localId is copied, so ids stay the same across the rebuild, and the old messageId feeds
        // messageIndex. isVisible is 1 when existence is 'exists' or NULL, or when status is
        // 'outgoing', so a row with existence 'deleted' and status 'incoming' gets 0. Every row
        // gets firstInDay 1, while showAvatar, firstInUnread and prevMessageId take their column
        // defaults until migrateMessagesToList overwrites them.
        val query = """
                   INSERT INTO `Message`(
                    `localId` ,
                    `chatId` ,
                    `messageIndex` ,
                    `messageIdForSorting` ,
                    `smscMessageId` ,
                    `serviceMessageId` ,
                    `senderUserMsisdn` ,
                    `recipientUserMsisdn` ,
                    `isIncoming` ,
                    `channel` ,
                    `status` ,
                    `statusCode` ,
                    `existence` ,
                    `body` ,
                    `fileType` ,
                    `fileId` ,
                    `fileName` ,
                    `fileSize` ,
                    `fileUri` ,
                    `fileLocalPath` ,
                    `filePreviewId` ,
                    `filePreviewUri` ,
                    `filePreviewLocalPath` ,
                    `fileUploadStatus` ,
                    `postUnixTimestampInMs` ,
                    `sentUnixTimestampInMs` ,
                    `deliveredUnixTimestampInMs` ,
                    `readUnixTimestampInMs`,
                    `isVisible`,
                    `firstInDay`
                    )
                    SELECT
                    `localId` ,
                    `chatId` ,
                    `messageId` ,
                    `messageIdForSorting` ,
                    `smscMessageId` ,
                    `serviceMessageId` ,
                    `senderUserMsisdn` ,
                    `recipientUserMsisdn` ,
                    `isIncoming` ,
                    `channel` ,
                    `status` ,
                    `statusCode` ,
                    `existence` ,
                    `body` ,
                    `fileType` ,
                    `fileId` ,
                    `fileName` ,
                    `fileSize` ,
                    `fileUri` ,
                    `fileLocalPath` ,
                    `filePreviewId` ,
                    `filePreviewUri` ,
                    `filePreviewLocalPath` ,
                    `fileUploadStatus` ,
                    `postUnixTimestampInMs` ,
                    `sentUnixTimestampInMs` ,
                    `deliveredUnixTimestampInMs` ,
                    `readUnixTimestampInMs`,
                    (`existence` = 'exists' OR `existence` IS NULL OR status = 'outgoing'),
                    1
                    from `MessageOld`
                """
        database.execSQL(query)
    }

    private fun dropOldTableAndCreateIndexes() {
        timber.log.Timber.tag(TAG).d("dropOldTableAndCreateIndexes")
        with(database) {
            // The old table is dropped only after the copy has run. The unique index rejects two
            // rows of one chat with the same non-null messageIndex; the second index covers the
            // per-chat sort used in getChatMessages.
            execSQL("DROP TABLE `MessageOld`")
            execSQL("CREATE UNIQUE INDEX `index_Message_chatId_messageIndex` ON `Message` (`chatId`, `messageIndex`)")
            execSQL("CREATE INDEX `index_Message_chatId_messageIdForSorting` ON `Message` (`chatId`, `messageIdForSorting`)")
        }
    }


    private fun migrateMessagesToList() {
        timber.log.Timber.tag(TAG).d("migrateMessagesToList")

        // An SQLException here is logged and swallowed, so execute still succeeds, and the list
        // fields keep their copied defaults or are only partly updated.
        try {
            getChatIds().forEach { processChatMessages(it) }
        } catch (e: SQLException) {
            timber.log.Timber.tag(TAG).e("exception in migrateMessagesToList $e")

        }


    }

    private fun getChatIds(): List<Long> {
        // Chats whose rows are all hidden are still listed; their message queries return nothing
        // and no update runs for them.
        val query = "SELECT distinct chatId as chatId from `Message`"


        val result = mutableListOf<Long>()

        database.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                result += cursor.getLong(0)
            }
        }
        return result.toList()
    }

    private fun processChatMessages(chatId: Long) {
        timber.log.Timber.tag(TAG).d("process chat messages for chat id : $chatId")
        // zipWithNext passes neighbours in list order and zipMessages takes them swapped: for rows
        // [A, B, C] it builds zipMessages(B, A) and zipMessages(C, B), so each row takes the next
        // one as its previous message. The last row, and a chat's only row, gets no update and
        // keeps the copied values.
        getChatMessages(chatId).asSequence()
            .zipWithNext { m1, m2 -> MessageUpdateDTO.zipMessages(m2, m1) }
            .toList()
            .let { updateMessages(it) }
    }

    private fun getChatMessages(chatId: Long): List<MessageMigrateDTO> {
        timber.log.Timber.tag(TAG).d("get chat messages")
        // Rows with NULL messageIdForSorting come first, then sort ids in descending order, with
        // localId breaking ties: sort ids NULL, 5 and 9 come out as NULL, 9, 5.
        val query = """SELECT localId,
                senderUserMsisdn,
                isIncoming,
                status,
                sentUnixTimestampInMs,
                postUnixTimestampInMs
            FROM `Message`
            WHERE chatId = ?
               AND isVisible = 1
            ORDER BY
                messageIdForSorting IS NULL DESC,
                messageIdForSorting DESC,
	            localId DESC
            """


        val result = mutableListOf<MessageMigrateDTO>()
        // chatId is bound as a string argument.
        database.query(query, arrayOf(chatId.toString())).use { cursor ->
            while (cursor.moveToNext()) {
                result += MessageMigrateDTO.fromCursor(cursor)
            }
        }
        return result.toList()
    }

    private fun updateMessages(messagesForUpdate: List<MessageUpdateDTO>) {
        timber.log.Timber.tag(TAG).d("start update messages")

        val query = """Update `Message` SET
                    prevMessageId = ?,
                    showAvatar = ?,
                    firstInDay = ? ,
                    firstInUnread =?
                WHERE localId = ?"""

        // Rows are matched by localId, so hidden messages, which never appear in the lists, keep
        // their copied values.
        messagesForUpdate.forEach { message ->
            database.execSQL(
                query, arrayOf(
                    message.prevMessageId, message.showAvatar,
                    message.firstInDay, message.firstInUnread,
                    message.localId
                )
            )
        }

    }
}
