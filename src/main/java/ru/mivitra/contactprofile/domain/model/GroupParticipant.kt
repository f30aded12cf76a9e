/*
 * Group member data whose title falls back to msisdn when displayName is null or blank.
 */
package ru.mivitra.contactprofile.domain.model

data class GroupParticipant(
        val msisdn: String,
        val displayName: String? = null,
        val photoUri: String? = null,
) {
    val title: String
        get() = if (displayName.isNullOrBlank()) msisdn else displayName
}
