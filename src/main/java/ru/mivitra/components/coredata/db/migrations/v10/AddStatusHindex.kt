/*
 * Adds three integer columns, readHindex, deletedHindex and finalHindex, to ChatInfo; each is NOT
 * NULL, so existing rows get the default 0.
 */
package ru.mivitra.components.coredata.db.migrations.v10

import androidx.sqlite.db.SupportSQLiteDatabase

internal class AddStatusHindex(private val database: SupportSQLiteDatabase) {
    fun execute() {
        database.execSQL("ALTER TABLE ChatInfo ADD COLUMN readHindex INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE ChatInfo ADD COLUMN deletedHindex INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE ChatInfo ADD COLUMN finalHindex INTEGER DEFAULT 0 NOT NULL")
    }
}
