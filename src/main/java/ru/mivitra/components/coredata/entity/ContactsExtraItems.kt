/*
 * Holds one extra data row for a contact, typed by source and kind; data1 defaults to empty.
 */
package ru.mivitra.components.coredata.entity

data class ContactsExtraItems(
    val contactId: Long,
    val sourceId: ContactsExtraItemSource,
    val dataType: ContactsExtraItemType,
    val data1: String = "",
    val data2: String? = null,
    val data3: String? = null,
)
