/*
 * Declares the navigation calls the group chat feature makes: opening the chat, the contact
 * selector, the gallery, contact details and rights transfer screens, and reporting a created chat
 * by its id. Every listener parameter is nullable.
 */
package ru.mivitra.rbgroupchat.presentation.navigation

import ru.mivitra.rbcontactselector.presentation.navigation.RbContactSelectorListener
import ru.mivitra.rbcontactselector.presentation.navigation.RbTypeSelector
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rbtransferrights.presentation.navigation.RbTransferRightsListener

interface RbGroupChatNavigator {
    fun openRbGroupChatScreen(participants: List<ContactsItemModel>)
    /**
     * contacts is nullable, so the selector can be opened without a preset contact list.
     */
    fun openRbContactSelectorScreen(
        singleChoice: Boolean,
        rbListener: RbContactSelectorListener?,
        type: RbTypeSelector,
        contacts: List<ContactsItemModel>?
    )

    fun openGallery(rbGalleryListener: RbGalleryListener?)
    fun onChatCreated(id: Long)
    fun openContactDetailsScreen(id: Long)
    /**
     * Chat members are passed as MSISDN strings in three lists split by role: owner,
     * administrators and participants.
     */
    fun openTransferRightsScreen(chatId: Long,
                                 ownerMsisdn: List<String>,
                                 administratorsMsisdn: List<String>,
                                 participantsMsisdn: List<String>,
                                 rbTransferRightsListener: RbTransferRightsListener?)
}
