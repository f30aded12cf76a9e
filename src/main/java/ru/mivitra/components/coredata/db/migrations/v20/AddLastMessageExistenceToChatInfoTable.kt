/*
 * Adds the nullable text column lastMessageexistence to ChatInfo; existing rows get NULL.
 */
package ru.mivitra.components.coredata.db.migrations.v20

import androidx.sqlite.db.SupportSQLiteDatabase

internal class AddLastMessageExistenceToChatInfoTable(private val database: SupportSQLiteDatabase) {
    fun execute() {
        database.execSQL("ALTER TABLE ChatInfo ADD COLUMN lastMessageexistence TEXT DEFAULT NULL")
    }
}
