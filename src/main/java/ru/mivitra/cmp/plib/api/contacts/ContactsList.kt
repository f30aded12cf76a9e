/*
 * Pairs a list of contacts with one maximum history index.
 */
package ru.mivitra.cmp.plib.api.contacts

data class ContactsList(
    val maxHistoryIndex: Long,
    val contacts: List<Contact>
)
