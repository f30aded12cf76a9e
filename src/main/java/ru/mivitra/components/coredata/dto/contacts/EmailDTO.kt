/*
 * Carries one email address of a contact with an integer type code.
 */
package ru.mivitra.components.coredata.dto.contacts

data class EmailDTO(
    val contactId: Long,
    val email: String,
    val type: Int,
)
