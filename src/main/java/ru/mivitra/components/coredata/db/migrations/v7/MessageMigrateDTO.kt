/*
 * Holds the columns of one Message row that the v7 list migration compares, reads them from the
 * current cursor row, and derives the single timestamp ts used for day grouping.
 */
package ru.mivitra.components.coredata.db.migrations.v7

import android.database.Cursor

data class MessageMigrateDTO(
    val localId: Long,
    val senderUserMsisdn: String?,
    val isIncoming: Boolean,
    val status: String?,
    val sentTs: Long?,
    val postTs: Long?
) {

    /**
     * Incoming messages use sentTs only, so an incoming row without a sent time yields 0.
     */
    val ts: Long
        get() {
            if (isIncoming) return sentTs ?: 0
            // Outgoing messages fall back to the sent time when the post time is missing or zero
            return postTs?.takeIf { it != 0L } ?: sentTs ?: 0
        }

    companion object {
        /**
         * Columns are looked up by name, so the query must select all six, and the cursor must
         * already sit on a row.
         */
        fun fromCursor(c: Cursor): MessageMigrateDTO {
            val localIdIndex = c.getColumnIndex("localId")
            val senderUserMsisdn = c.getColumnIndex("senderUserMsisdn")
            val isIncoming = c.getColumnIndex("isIncoming")
            val status = c.getColumnIndex("status")
            val sentUnixTimestampInMs = c.getColumnIndex("sentUnixTimestampInMs")
            val postUnixTimestampInMs = c.getColumnIndex("postUnixTimestampInMs")

            // isIncoming is true only for a stored 1, so NULL or 2 both give false; sentTs and
            // postTs come from getLong and are never null here.
            return MessageMigrateDTO(
                localId = c.getLong(localIdIndex),
                senderUserMsisdn = if (c.isNull(senderUserMsisdn)) null else c.getString(
                    senderUserMsisdn
                ),
                isIncoming = c.isNull(isIncoming).let { if (it) null else c.getInt(isIncoming) }
                    ?.equals(1) ?: false,
                status = c.getString(status),
                sentTs = c.getLong(sentUnixTimestampInMs),
                postTs = c.getLong(postUnixTimestampInMs)
            )
        }
    }
}
