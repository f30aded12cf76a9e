package ru.mivitra.components.coredata.db.migrations.v12

import androidx.sqlite.db.SupportSQLiteDatabase

internal class CleanEmptyChats(private val database: SupportSQLiteDatabase) {
    /**
     * Deletes chats that are neither deleted nor left and have lastMessageisIncoming NULL. Bot
     * chats are kept, and so are rows with isChatBot NULL, since NULL <> 1 is not true.
     */
    fun execute() {
        // Добавляем новое поле createdLocally и ISVisible
        database.execSQL("ALTER TABLE ChatInfo ADD COLUMN createdLocally INTEGER DEFAULT 0 NOT NULL")
        // Добавляем новое поле creationDate
        database.execSQL("ALTER TABLE ChatInfo ADD COLUMN creationDate INTEGER DEFAULT 0 NOT NULL")
        // Existing chats default to visible.
        database.execSQL("ALTER TABLE ChatInfo ADD COLUMN isVisible INTEGER DEFAULT 1 NOT NULL")

        // удаляем все чаты с флагом isLeaved со значением false
        // у которых нет даже входящих сообщений
        database.execSQL("""
            DELETE 
                FROM ChatInfo 
            WHERE 
                NOT isDeleted 
                AND NOT isLeaved
                AND lastMessageisIncoming IS NULL
                AND isChatBot <> 1 
            """
        )
    }
}
