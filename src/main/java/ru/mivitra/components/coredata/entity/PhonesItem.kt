/*
 * Describes one phone number of a contact, keeping msisdn beside originalMsisdn; every flag
 * defaults to false and acpType to null.
 */
package ru.mivitra.components.coredata.entity

data class PhonesItem(
    val contactId: Long,
    val msisdn: String,
    val originalMsisdn: String,
    val isPrimary: Boolean = false,
    val isTorronorUser: Boolean = false,
    val isBlackListed: Boolean = false,
    val acpType: Int? = null,
    val isDirty: Boolean = false,
    val toDelete: Boolean = false
)
