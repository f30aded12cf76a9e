/*
 * Holds one contact row for search results, with an optional avatar.
 */
package ru.mivitra.feature.search.search.item

data class ContactModel(
        val id: Long,
        val name: String,
        val isTorronorContact: Boolean,
        val avatarUri: String?
)
