package ru.mivitra.cmp.filemanager.data.migrations.v5

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 5 keeps the file name the user gave a file in its cache row.
 */
class AddFilenameToCacheItem : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `cache` ADD COLUMN `filenameByUser` TEXT")
    }
}
