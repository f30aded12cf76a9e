/*
 * Creates the ContactsExtraItems table, whose rows follow their ContactsItem id on update and
 * delete, plus two indexes on it; the indexes must come after the table they refer to.
 */
package ru.mivitra.components.coredata.db.migrations.v8

import androidx.sqlite.db.SupportSQLiteDatabase

class AddContactExtraInfo(
    private val database: SupportSQLiteDatabase,
) {
    fun execute() {
      // A contact may hold several rows per source and data type as long as data1 differs;
      // inserting a row that repeats all four key values fails.
      database.execSQL("""
                CREATE TABLE `ContactsExtraItems` (
                    `contactId` INTEGER NOT NULL, 
                    `sourceId` TEXT NOT NULL, 
                    `dataType` TEXT NOT NULL, 
                    `data1` TEXT NOT NULL, 
                    `data2` TEXT,
                    `data3` TEXT,
                FOREIGN KEY(`contactId`) REFERENCES `ContactsItem`(`id`) ON UPDATE CASCADE ON DELETE CASCADE, 
                PRIMARY KEY (`contactId`,`sourceId`,`dataType`,`data1`)
                )
                """)
        database. execSQL("""
                CREATE INDEX `index_ContactsExtraItems_contactId_sourceId` ON ContactsExtraItems(contactId, sourceId)
                """)
       database. execSQL("""
                CREATE INDEX `index_ContactsExtraItems_contactId` ON ContactsExtraItems(contactId)
                """)
    }
}
