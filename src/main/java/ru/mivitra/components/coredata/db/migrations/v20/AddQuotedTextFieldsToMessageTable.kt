/*
 * Adds the nullable text column quotedText to Message, NULL for existing rows.
 */
package ru.mivitra.components.coredata.db.migrations.v20

import androidx.sqlite.db.SupportSQLiteDatabase

internal class AddQuotedTextFieldsToMessageTable(private val database: SupportSQLiteDatabase) {
    fun execute() {
        database.execSQL("ALTER TABLE Message ADD COLUMN quotedText TEXT DEFAULT NULL")
    }
}
