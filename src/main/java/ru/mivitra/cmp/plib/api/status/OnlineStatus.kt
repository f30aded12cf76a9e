/*
 * Immutable record of whether a given msisdn is online at a timestamp.
 */
package ru.mivitra.cmp.plib.api.status

data class OnlineStatus(
    val msisdn: String,
    val online: Boolean,
    val timestamp: Long
)
