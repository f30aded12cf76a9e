/*
 * Immutable record pairing an msisdn with its UserStatusValue and a timestamp.
 */
package ru.mivitra.cmp.plib.api.status

data class UserStatus(
    val msisdn: String,
    val status: UserStatusValue,
    val timestamp: Long,
)
