/*
 * Wraps a list of Contacts under a single contacts field for serialization.
 */
package ru.torronor.torronor.megafon.messenger.data.models

data class ContactsBody(
    val contacts: List<Contacts>
)
