/*
 * Value type for one dialer contact, with data-class equality and copy.
 */
package ru.mivitra.life.dialer.presentation

data class DialerContact(
    val id: Long,
    val name: String,
    val msisdnToDial: String,
    val msisdn: String,
    val avatarUri: String?,
    val isLife: Boolean,
    val filter: Pair<Int, Int>
)
