/*
 * Carries one postal address of a contact with an integer type code.
 */
package ru.mivitra.components.coredata.dto.contacts

data class PostalDTO(
    val contactId: Long,
    val address: String,
    val type: Int,
)
