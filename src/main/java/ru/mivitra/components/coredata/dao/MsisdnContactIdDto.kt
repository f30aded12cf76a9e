/*
 * Pairs a phone number with an optional contact id.
 */
package ru.mivitra.components.coredata.dao

data class MsisdnContactIdDto(
    val contactId: Long?,
    val msisdn: String,
)
