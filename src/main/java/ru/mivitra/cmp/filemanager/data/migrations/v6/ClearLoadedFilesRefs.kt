package ru.mivitra.cmp.filemanager.data.migrations.v6

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 6 forgets the queued transfers: their rows point at files that may be gone.
 */
class ClearLoadedFilesRefs : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM `loadedFiles`")
    }
}
