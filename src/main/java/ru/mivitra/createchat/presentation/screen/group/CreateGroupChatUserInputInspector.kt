/*
 * Decides, for each kind of group chat input error, whether the current state shows that error. It
 * checks the chat name for blankness, the participant list for emptiness, and the participant
 * count against the view model's limit.
 */
package ru.mivitra.createchat.presentation.screen.group

import ru.mivitra.createchat.presentation.screen.group.mvi.CreateGroupChatState
import ru.mivitra.createchat.presentation.screen.group.mvi.CreateGroupChatUserInputError
import ru.mivitra.shared.android.mvi.rx.UserInputErrorInspector

object CreateGroupChatUserInputInspector :
    UserInputErrorInspector<CreateGroupChatState, CreateGroupChatUserInputError>(
        CreateGroupChatUserInputError::class
    ) {

    override fun hasError(state: CreateGroupChatState, errorType: CreateGroupChatUserInputError): Boolean {
        // The when is an expression over the enum, so each new error kind needs a branch here or
        // this will not compile.
        return when (errorType) {
            CreateGroupChatUserInputError.CHATNAME_EMTPY -> hasEmptyName(state)
            CreateGroupChatUserInputError.PARTICIPANTS_EMPTY -> hasEmptyParticipants(state)
            CreateGroupChatUserInputError.TOO_MANY_CONTACTS -> hasTooManyContacts(state)
        }
    }

    /**
     * Whitespace-only names such as "  " count as empty.
     */
    private fun hasEmptyName(state: CreateGroupChatState) = state.chatName.isBlank()

    private fun hasEmptyParticipants(state: CreateGroupChatState) = state.participants.isEmpty()

    /**
     * Inclusive bound: 100 participants already fails, so at most 99 are accepted.
     */
    private fun hasTooManyContacts(state: CreateGroupChatState) = state.participants.size >= CreateGroupChatViewModel.MAX_PARTICIPANTS
}
