/*
 * A sealed set of one-off results that carry either a created chat id or a list of input errors.
 */
package ru.mivitra.createchat.presentation.screen.group.mvi

sealed class CreateGroupChatSubscription {

    class ChatCreationSucceed(val chatId: Long) : CreateGroupChatSubscription()

    class UserProvidedWrongInput(val errors: List<CreateGroupChatUserInputError>) : CreateGroupChatSubscription()
}
