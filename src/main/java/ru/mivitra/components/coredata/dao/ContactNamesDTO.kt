/*
 * Data class carrying a contact id, display name, msisdn, and nullable first and last names.
 */
package ru.mivitra.components.coredata.dao

data class ContactNamesDTO(
    val id: Long,
    val displayName: String,
    val msisdn: String,
    val firstName: String?,
    val lastName: String?,
)
