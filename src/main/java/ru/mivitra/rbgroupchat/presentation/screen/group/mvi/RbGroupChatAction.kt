/*
 * Lists the actions of the group chat MVI flow: participant, text, focus and avatar edits, the
 * creation and editing lifecycle, chat initialisation, validation failures and toast dismissal.
 */
package ru.mivitra.rbgroupchat.presentation.screen.group.mvi

import ru.mivitra.rbgroupchat.model.ContactsItemModel

sealed class RbGroupChatAction {
    class ParticipantsAdded(val participants: List<ContactsItemModel>) : RbGroupChatAction()
    class ParticipantRemoved(val participant: ContactsItemModel) : RbGroupChatAction()
    class ChatNameChanged(val name: String): RbGroupChatAction()
    class ChatDescriptionChanged(val description: String) : RbGroupChatAction()
    class FocusChatNameChanged(val isFocusedChatName: Boolean): RbGroupChatAction()
    class FocusChatDescriptionChanged(val isFocusedChatDescription: Boolean): RbGroupChatAction()
    /**
     * Failure actions carry the Throwable, while success actions carry the resulting chat id.
     */
    class ChatCreationFailed(val error: Throwable) : RbGroupChatAction()
    class ChatCreationSucceed(val chatId: Long) : RbGroupChatAction()
    class ChatEditingFailed(val error: Throwable) : RbGroupChatAction()
    class ChatEditingSucceed(val chatId: Long) : RbGroupChatAction()
    class ChatAvatarChanged(val photoUri: String): RbGroupChatAction()
    /**
     * Started actions are singleton objects because they carry no data.
     */
    object ChatCreationStarted : RbGroupChatAction()
    object ChatEditingStarted : RbGroupChatAction()
    /**
     * owner is a list, matching the list-typed owner field in RbGroupChatState.
     */
    class ChatInited(val owner: List<ContactsItemModel>, val participants: List<ContactsItemModel>) : RbGroupChatAction()
    /**
     * Holds every error found, so several input errors can be reported together.
     */
    class UserProvidedWrongInput(val errors: List<RbGroupChatUserInputError>) : RbGroupChatAction()
    object ErrorToastShowed: RbGroupChatAction()
}
