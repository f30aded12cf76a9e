/*
 * Empties the ContactsExtraItems, ContactsItem and PhonesItem tables and leaves their schemas
 * unchanged; a null where clause deletes every row.
 */
package ru.mivitra.components.coredata.db.migrations.v11

import androidx.sqlite.db.SupportSQLiteDatabase

internal class InitResyncEverythingAboutContacts(private val database: SupportSQLiteDatabase) {

    fun execute() {
        database.delete("ContactsExtraItems", null, null)
        database.delete("ContactsItem", null, null)
        database.delete("PhonesItem", null, null)
    }
}
