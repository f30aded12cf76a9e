/*
 * Defines the closed set of action values, each carrying only the data for one change, such as
 * added participants, a new name, an avatar uri or a creation result. Because the class is sealed,
 * a when over it can cover every case without an else branch.
 */
package ru.mivitra.createchat.presentation.screen.group.mvi

import ru.mivitra.components.coredata.entity.ContactsItem

sealed class CreateGroupChatAction {

    class ParticipantsAdded(val participants: List<ContactsItem>) : CreateGroupChatAction()

    class ParticipantRemoved(val participant: ContactsItem) : CreateGroupChatAction()

    class ChatNameChanged(val name: String) : CreateGroupChatAction()

    class FocusChatNameChanged(val isFocusedChatName: Boolean) : CreateGroupChatAction()

    /**
     * Objects carry no data, so one shared instance stands for every occurrence of that action.
     */
    object ErrorToastShowed :CreateGroupChatAction()

    class ChatAvatarChanged(val photoUri: String) : CreateGroupChatAction()

    object ChatCreationStarted : CreateGroupChatAction()

    class ChatCreationSucceed(val chatId: Long) : CreateGroupChatAction()

    class ChatCreationFailed(val error: Throwable) : CreateGroupChatAction()

    class UserProvidedWrongInput(val errors: List<CreateGroupChatUserInputError>) : CreateGroupChatAction()
}
