/*
 * Every field has a default, so CreateGroupChatState() gives an empty name, no avatar, no
 * participants, no creation in progress and no error.
 */
package ru.mivitra.createchat.presentation.screen.group.mvi

import ru.mivitra.components.coredata.entity.ContactsItem

data class CreateGroupChatState(
    val chatName: String = "",
    val isFocusedChatName: Boolean = false,
    val chatAvatarUri: String? = null,
    val participants: List<ContactsItem> = listOf(),
    val isChatCreating: Boolean = false,
    val error: Throwable? = null,
){

}
