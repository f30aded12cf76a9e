/*
 * Adds two nullable columns to ChatInfo, lastTypingText as text and lastQuotedMessageId as
 * integer, both NULL for existing rows.
 */
package ru.mivitra.components.coredata.db.migrations.v17

import androidx.sqlite.db.SupportSQLiteDatabase

internal class AddLastFieldsToChatInfoTable(private val database: SupportSQLiteDatabase) {
    fun execute() {
        database.execSQL("ALTER TABLE ChatInfo ADD COLUMN lastTypingText TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE ChatInfo ADD COLUMN lastQuotedMessageId INTEGER DEFAULT NULL")
    }
}
