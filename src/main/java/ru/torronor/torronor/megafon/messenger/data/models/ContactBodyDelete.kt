/*
 * Wraps a list of strings as one contacts field for serialization.
 */
package ru.torronor.torronor.megafon.messenger.data.models

data class ContactBodyDelete(
    val contacts: List<String>
)
