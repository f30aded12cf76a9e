/*
 * User intents of the group chat screen: adding, removing or initialising participants, editing
 * name, description, focus and avatar, requesting chat creation and acknowledging a shown error
 * toast.
 */
package ru.mivitra.rbgroupchat.presentation.screen.group.mvi

import ru.mivitra.rbgroupchat.model.ContactsItemModel

sealed class RbGroupChatIntent {
    class AddParticipants(val participants: List<ContactsItemModel>) : RbGroupChatIntent()
    class RemoveParticipant(val participant: ContactsItemModel) : RbGroupChatIntent()
    class InitChat(val participants: List<ContactsItemModel>): RbGroupChatIntent()
    class ChangeChatName(val name: String): RbGroupChatIntent()
    class ChangeChatDescription(val description: String): RbGroupChatIntent()
    class ChangeFocusChatName(val isFocusedChatName: Boolean): RbGroupChatIntent()
    class ChangeFocusChatDescription(val isFocusedChatDescription: Boolean): RbGroupChatIntent()
    class ChangeChatAvatar(val photoUri: String): RbGroupChatIntent()
    /**
     * Singleton objects because these intents carry no data.
     */
    object CreateChat : RbGroupChatIntent()
    object ShowedErrorToast : RbGroupChatIntent()
}
