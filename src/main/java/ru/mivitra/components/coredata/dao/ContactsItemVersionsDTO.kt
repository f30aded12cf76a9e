/*
 * Holds a contact id together with its acp_contact_id, an optional acp_version and an optional
 * acp_last_update_ts, each read from the column of that name.
 */
package ru.mivitra.components.coredata.dao

import androidx.room.ColumnInfo

data class ContactsItemVersionsDTO(
    @ColumnInfo(name = "contact_id")  val contactId: Long,
    @ColumnInfo(name = "acp_contact_id")  val acpContactId: Long,
    @ColumnInfo(name = "acp_version") val acpVersion: Int?,
    @ColumnInfo(name = "acp_last_update_ts") val acpLastUpdateTs: Long?,
)
