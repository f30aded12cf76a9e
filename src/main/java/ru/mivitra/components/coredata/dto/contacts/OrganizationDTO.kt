/*
 * Carries a contact's company, department and position with an integer type code.
 */
package ru.mivitra.components.coredata.dto.contacts

data class OrganizationDTO(
    val contactId: Long,
    val company: String,
    val department: String,
    val position: String,
    val type: Int,
)
