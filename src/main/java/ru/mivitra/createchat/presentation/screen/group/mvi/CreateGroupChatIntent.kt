/*
 * Lists, as a sealed hierarchy, the requests that can be made of the group-chat creation screen.
 * Requests with a payload are classes, while CreateChat and ShowedErrorToast are singleton objects
 * without one.
 */
package ru.mivitra.createchat.presentation.screen.group.mvi

import ru.mivitra.components.coredata.entity.ContactsItem

sealed class CreateGroupChatIntent {

    class AddParticipants(val participants: List<ContactsItem>) : CreateGroupChatIntent()

    class RemoveParticipant(val participant: ContactsItem) : CreateGroupChatIntent()

    class ChangeChatName(val name: String) : CreateGroupChatIntent()

    class ChangeFocusChatName(val isFocusedChatName: Boolean) : CreateGroupChatIntent()

    class ChangeChatAvatar(val photoUri: String) : CreateGroupChatIntent()

    object CreateChat : CreateGroupChatIntent()

    object ShowedErrorToast : CreateGroupChatIntent()
}
