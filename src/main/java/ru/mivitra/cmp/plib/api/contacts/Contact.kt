/*
 * Represents a contact as a sealed hierarchy. Regular carries only the shared fields, while
 * Profile adds an avatar image id, extra phones, an optional organization and emails. Both
 * subtypes override the base properties and hand the same values to the superclass constructor, so
 * code reading a plain Contact sees them unchanged.
 */
package ru.mivitra.cmp.plib.api.contacts

import kotlin.Pair

sealed class Contact(
    open val msisdn: String,
    open val historyIndex: Long,
    open val username: String = "",
    open val firstName: String = "",
    open val lastName: String = "",
    open val isDeleted: Boolean = false
) {

    data class Regular(
        override val msisdn: String,
        override val historyIndex: Long = 0,
        override val username: String = "",
        override val firstName: String = "",
        override val lastName: String ="",
        override val isDeleted: Boolean = false
    ) : Contact(
        msisdn,
        historyIndex,
        username,
        firstName,
        lastName,
        isDeleted
    )

    /**
     * Profile gives no defaults for extraPhones and emails, so callers must pass them. Named
     * superclass arguments keep its reordered parameters matched to the right base properties.
     */
    data class Profile(
        val avatarImageId: Long = 0,
        override val username: String = "",
        override val firstName: String = "",
        override val lastName: String = "",
        override val msisdn: String,
        override val isDeleted: Boolean = false,
        val extraPhones: List<Pair<String, String>>,
        val organization: Organization? = null,
        val emails: List<String>,
        override val historyIndex: Long = 0,
    ) : Contact(
        msisdn = msisdn,
        historyIndex = historyIndex,
        username = username,
        firstName = firstName,
        lastName = lastName,
        isDeleted = isDeleted
    )

    data class Organization(
        val company: String,
        val department: String,
        val position: String
    )
}
