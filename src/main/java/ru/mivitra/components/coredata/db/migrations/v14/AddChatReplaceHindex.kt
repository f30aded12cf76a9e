/*
 * Adds replaceHindex to both ChatInfo and Message, with default 0 for existing rows, and a
 * nullable replaceUnixTimestampInMs on Message that stays NULL until written.
 */
package ru.mivitra.components.coredata.db.migrations.v14

import androidx.sqlite.db.SupportSQLiteDatabase

internal class AddChatReplaceHindex(private val database: SupportSQLiteDatabase) {
    fun execute() {
        // Chat
        database.execSQL("ALTER TABLE ChatInfo ADD COLUMN replaceHindex INTEGER DEFAULT 0 NOT NULL")

        // Message
        database.execSQL("ALTER TABLE Message ADD COLUMN replaceHindex INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE Message ADD COLUMN replaceUnixTimestampInMs INTEGER DEFAULT NULL")
    }
}
