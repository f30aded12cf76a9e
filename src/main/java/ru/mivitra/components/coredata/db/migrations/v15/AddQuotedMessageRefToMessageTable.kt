/*
 * Adds three nullable integer columns to Message: quotedMessageId, quotedSmscMessageId and
 * quotedChatId. Existing rows get NULL in each, and each ALTER fails if its column already exists.
 */
package ru.mivitra.components.coredata.db.migrations.v15

import androidx.sqlite.db.SupportSQLiteDatabase

internal class AddQuotedMessageRefToMessageTable(private val database: SupportSQLiteDatabase) {
    fun execute() {
        database.execSQL("ALTER TABLE Message ADD COLUMN quotedMessageId INTEGER DEFAULT NULL")
        database.execSQL("ALTER TABLE Message ADD COLUMN quotedSmscMessageId INTEGER DEFAULT NULL")
        database.execSQL("ALTER TABLE Message ADD COLUMN quotedChatId INTEGER DEFAULT NULL")
    }
}
