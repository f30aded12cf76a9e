/*
 * Immutable value holding an account's msisdn, name and position.
 */
package ru.mivitra.profile.interactors

data class AccountInfo(
    val msisdn: String,
    val name: String,
    val position: String
)
