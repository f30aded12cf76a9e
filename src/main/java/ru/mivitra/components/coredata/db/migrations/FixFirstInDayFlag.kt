package ru.mivitra.components.coredata.db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.shared.lib.time.utils.DateUtils

/**
 * Recomputes Message.firstInDay the way the list inserts set it: a message that has a predecessor
 * (prevMessageId) opens a day when its timestamp falls on another day than the predecessor's.
 * Messages without a predecessor keep their flag.
 */
internal class FixFirstInDayFlag(private val database: SupportSQLiteDatabase) {

    fun execute() {
        val timestamps = HashMap<Long, Long>()
        val predecessors = HashMap<Long, Long>()
        database.query(
            "SELECT localId, prevMessageId, isIncoming, postUnixTimestampInMs, sentUnixTimestampInMs FROM Message"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val localId = cursor.getLong(0)
                val message = Message(
                    chatId = 0,
                    senderUserMsisdn = "",
                    isIncoming = if (cursor.isNull(2)) null else cursor.getInt(2) != 0,
                    postUnixTimestampInMs = if (cursor.isNull(3)) null else cursor.getLong(3),
                    sentUnixTimestampInMs = if (cursor.isNull(4)) null else cursor.getLong(4)
                )
                timestamps[localId] = message.messageTimestamp()
                if (!cursor.isNull(1)) predecessors[localId] = cursor.getLong(1)
            }
        }
        predecessors.forEach { (localId, prevId) ->
            val prevTimestamp = timestamps[prevId] ?: return@forEach
            val firstInDay = !DateUtils.isSomeDays(prevTimestamp, timestamps.getValue(localId))
            database.execSQL(
                "UPDATE Message SET firstInDay = ? WHERE localId = ?",
                arrayOf<Any>(if (firstInDay) 1 else 0, localId)
            )
        }
    }
}
