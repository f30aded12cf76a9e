/*
 * Bundles a list of contact profiles with a maximum history index.
 */
package ru.mivitra.cmp.plib.api.contacts

data class ProfilesList(
    val maxHistoryIndex: Long,
    val profiles: List<Contact.Profile>
)
