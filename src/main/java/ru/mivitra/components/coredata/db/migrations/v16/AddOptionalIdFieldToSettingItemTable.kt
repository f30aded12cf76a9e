/*
 * Adds a nullable text column, optionalId, to SettingsItemEntity; existing rows get NULL.
 */
package ru.mivitra.components.coredata.db.migrations.v16

import androidx.sqlite.db.SupportSQLiteDatabase

internal class AddOptionalIdFieldToSettingItemTable(private val database: SupportSQLiteDatabase) {
    fun execute() {
        database.execSQL("ALTER TABLE SettingsItemEntity ADD COLUMN optionalId TEXT DEFAULT NULL")
    }
}
