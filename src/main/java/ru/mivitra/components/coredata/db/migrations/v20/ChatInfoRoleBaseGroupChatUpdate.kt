/*
 * Adds the nullable text columns chatDescription, ownerMsisdn and administratorsMsisdn to
 * ChatInfo.
 */
package ru.mivitra.components.coredata.db.migrations.v20

import androidx.sqlite.db.SupportSQLiteDatabase

internal class ChatInfoRoleBaseGroupChatUpdate(private val database: SupportSQLiteDatabase) {
    fun execute() {
        database.execSQL("ALTER TABLE ChatInfo ADD COLUMN chatDescription TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE ChatInfo ADD COLUMN ownerMsisdn TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE ChatInfo ADD COLUMN administratorsMsisdn TEXT DEFAULT NULL")
        // Resets historyIndex to 0 only for rows whose chatType is 'group'; rows of any other chat
        // type keep their value.
        database.execSQL("UPDATE ChatInfo SET historyIndex = 0 WHERE chatType = 'group'")
    }
}
