/*
 * Adds the forwarding columns to Message. isForwardedMessage is NOT NULL, so it needs its default
 * 0 for existing rows; forwardedSenderMsisdn and the three forwarded id columns are nullable and
 * start as NULL.
 */
package ru.mivitra.components.coredata.db.migrations.v20

import androidx.sqlite.db.SupportSQLiteDatabase

internal class AddForwardedFieldsToMessageTable(private val database: SupportSQLiteDatabase) {
    fun execute() {
        database.execSQL("ALTER TABLE Message ADD COLUMN isForwardedMessage INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE Message ADD COLUMN forwardedSenderMsisdn TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE Message ADD COLUMN forwardedChatId INTEGER DEFAULT NULL")
        database.execSQL("ALTER TABLE Message ADD COLUMN forwardedMessageId INTEGER DEFAULT NULL")
        database.execSQL("ALTER TABLE Message ADD COLUMN forwardedSmscMessageId INTEGER DEFAULT NULL")
    }
}
