/*
 * Data class pairing a contact id with one msisdn string, compared by value.
 */
package ru.mivitra.components.coredata.dao

data class ContactPrimaryMsisdnDTO(
    val contactId: Long,
    val msisdn: String,
)
