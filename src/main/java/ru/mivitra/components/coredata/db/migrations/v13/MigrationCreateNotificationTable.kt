/*
 * Creates the NotificationItem table, keyed by the integer id, with msisdn, type and counterUnread
 * all required. There is no IF NOT EXISTS, so execute fails if the table already exists.
 */
package ru.mivitra.components.coredata.db.migrations.v13

import androidx.sqlite.db.SupportSQLiteDatabase

internal class MigrationCreateNotificationTable(private val database: SupportSQLiteDatabase) {
    fun execute() {
        database.execSQL(
            """
                        CREATE TABLE `NotificationItem` (
                            `id` INTEGER NOT NULL,
                            `msisdn` TEXT NOT NULL,
                            `type` TEXT NOT NULL,
                            `counterUnread` INTEGER NOT NULL,
                            PRIMARY KEY (`id`)
                        )
                        """
        )
    }
}
