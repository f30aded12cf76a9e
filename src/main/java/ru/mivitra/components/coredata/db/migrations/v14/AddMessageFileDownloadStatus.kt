/*
 * Adds fileDownloadStatus to Message with default 'no_file'. It then relabels rows that have a
 * positive smscMessageId and fileId and existence 'exists': 'downloaded' if fileName is set,
 * 'available' if it is not.
 */
package ru.mivitra.components.coredata.db.migrations.v14

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Add new message status [FileDownloadStatus]
 */
internal class AddMessageFileDownloadStatus(private val database: SupportSQLiteDatabase) {
    fun execute() {
        // Message
        database.execSQL(
            "ALTER TABLE Message ADD COLUMN fileDownloadStatus TEXT DEFAULT 'no_file' NOT NULL"
        )

        // The two updates match disjoint rows, since fileName is either set or NULL, so their
        // order does not matter; a NULL smscMessageId fails the > 0 test and keeps 'no_file'.
        database.execSQL("""UPDATE Message SET fileDownloadStatus = 'downloaded'
            WHERE
                smscMessageId > 0 
                AND fileId > 0
                AND fileName IS NOT NULL
                AND existence = 'exists'"""
        )
        database.execSQL("""UPDATE Message SET fileDownloadStatus = 'available'
            WHERE
                smscMessageId > 0 
                AND fileId > 0
                AND fileName IS NULL
                AND existence = 'exists'"""
        )
    }
}
