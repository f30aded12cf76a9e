/*
 * Clears every row's stored file and preview URIs and local paths in Message, plus ChatInfo
 * avatarUri and ContactsItem actualAvatarUri; no WHERE clause limits any of the three updates.
 */
package ru.mivitra.components.coredata.db.migrations.v21

import androidx.sqlite.db.SupportSQLiteDatabase

internal class ClearCachedFilesRefs(private val database: SupportSQLiteDatabase) {
    fun execute() {
        val db = database

        db.execSQL(
            "UPDATE Message SET fileUri=NULL, fileLocalPath=NULL,  filePreviewUri=NULL, filePreviewLocalPath=NULL"
        )

        db.execSQL(
            "UPDATE ChatInfo SET avatarUri=NULL"
        )
        db.execSQL(
            "UPDATE ContactsItem SET actualAvatarUri=NULL"
        )
    }
}
