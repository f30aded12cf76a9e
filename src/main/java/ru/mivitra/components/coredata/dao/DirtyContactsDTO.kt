/*
 * Plain class, not a data class, holding one contact phone row with name parts, hInd and optional
 * acpType.
 */
package ru.mivitra.components.coredata.dao

class DirtyContactsDTO(
    val phoneRowid: Long,
    val contactId: Long,
    val displayName: String,
    val msisdn: String,
    val hInd: Long,
    val firstName: String?,
    val lastName: String?,
    val isTorronorUser: Boolean,
    val acpType: Int? = null
)
