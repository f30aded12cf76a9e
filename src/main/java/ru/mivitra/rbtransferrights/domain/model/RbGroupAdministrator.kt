/*
 * Group administrator record whose title falls back from the display name to the msisdn.
 */
package ru.mivitra.rbtransferrights.domain.model

data class RbGroupAdministrator (
    val msisdn: String,
    val displayName: String? = null,
    val photoUri: String? = null,
    val isOwner: Boolean = false
) {
    val title: String?
        get() = when {
            // A null, empty or whitespace-only name such as "  " shows the msisdn instead.
            displayName.isNullOrBlank() -> msisdn
            else -> displayName
        }
}
