/*
 * Requests to load the profile, expand metadata, block the contact or subscribe to status changes.
 */
package ru.mivitra.contactprofile.presentation.contact.mvi

sealed class ContactIntent {

    object LoadProfileData : ContactIntent()
    object ExpandMetadata : ContactIntent()
    /**
     * Omitting the argument gives false.
     */
    class BlockContact(val deleteChatHistory: Boolean = false) : ContactIntent()
    class subscribeByStatusChange(val msisdn: String?) : ContactIntent()

}
