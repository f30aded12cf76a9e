/*
 * One-off results of chat creation: the new chat's id, or the input errors found.
 */
package ru.mivitra.rbgroupchat.presentation.screen.group.mvi

sealed class RbGroupChatSubscription {
    class ChatCreationSucceed(val chatId: Long) : RbGroupChatSubscription()
    class UserProvidedWrongInput(val errors: List<RbGroupChatUserInputError>) : RbGroupChatSubscription()
}
