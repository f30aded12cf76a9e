/*
 * Data for one contact row. msisdn and avatarUri may be null.
 */
package ru.mivitra.settings.modules.blocking.ui.item

class ContactModel(
    val id: Long,
    val displayName: String,
    val msisdn: String?,
    val avatarUri: String?
)
