/*
 * Immutable snapshot of a contact profile. Three ProfileState properties are copied from
 * detailedContact, and the displayed metadata switches between full and short forms by the
 * expanded flag.
 */
package ru.mivitra.contactprofile.presentation.contact.mvi

import ru.mivitra.contactprofile.domain.model.ContactMetadataBundle
import ru.mivitra.contactprofile.domain.model.DetailedContact
import ru.mivitra.contactprofile.presentation.ProfileState

data class ContactState(

    override val isLoading: Boolean = false,
    val detailedContact: DetailedContact = DetailedContact(),
    val shortMetadata: ContactMetadataBundle? = null,
    val isMetadataExpanded: Boolean = false,
    val isMetadataExpandingAllowed: Boolean = false,
    val isBlockingNow: Boolean = false,
    val isBlockAllowed: Boolean = true,
    val editContactAllowed: Boolean = true,
    val isUserLogged: Boolean = false,
    val statusText: String? = null

) : ProfileState {

    /**
     * Body properties are set as each instance is built, so copy() with a new detailedContact
     * recomputes them. They stay out of equals and toString.
     */
    override val sharedFilesCount: Int = detailedContact.sharedFilesCount

    override val chatBackground: String = detailedContact.chatBackground

    override val isEnabledNotifications: Boolean = detailedContact.isEnabledNotifications

    // Full metadata when expanded, otherwise the short form if present
    val currentMetadata: ContactMetadataBundle by lazy {
        // Computed once per instance on first access. Example: not expanded with shortMetadata
        // null falls back to detailedContact.metadata.
        if (isMetadataExpanded) detailedContact.metadata
        else shortMetadata ?: detailedContact.metadata
    }

}
