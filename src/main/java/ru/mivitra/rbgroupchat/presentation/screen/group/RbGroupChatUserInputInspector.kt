/*
 * Decides, for one group chat state and one input error kind, whether that error is present. The
 * error enum class is handed to the UserInputErrorInspector base. hasError's when is an exhaustive
 * expression over the enum, so any new error kind needs a branch here.
 */
package ru.mivitra.rbgroupchat.presentation.screen.group

import ru.mivitra.rbgroupchat.presentation.screen.group.mvi.RbGroupChatState
import ru.mivitra.rbgroupchat.presentation.screen.group.mvi.RbGroupChatUserInputError
import ru.mivitra.rbgroupchatprofile.core.RbContactProfileComponent
import ru.mivitra.shared.android.mvi.rx.UserInputErrorInspector

class 
RbGroupChatUserInputInspector(
        private val config: RbContactProfileComponent.Config
): UserInputErrorInspector<RbGroupChatState, RbGroupChatUserInputError>(
        RbGroupChatUserInputError::class
) {

  override fun hasError(
          state: RbGroupChatState,
          errorType: RbGroupChatUserInputError
  ): Boolean = when (errorType) {
    RbGroupChatUserInputError.CHATNAME_EMTPY -> state.hasEmptyName()
    RbGroupChatUserInputError.PARTICIPANTS_EMPTY -> state.hasEmptyParticipants()
    RbGroupChatUserInputError.TOO_MANY_CONTACTS -> state.hasTooManyContacts()
  }

  // isBlank makes a whitespace-only name such as "  " count as empty.
  private fun RbGroupChatState.hasEmptyName() = chatName.isBlank()

  private fun RbGroupChatState.hasEmptyParticipants() = participants.isEmpty()

  // Uses >=, so with maxParticipants 10, ten participants already count as too many.
  private fun RbGroupChatState.hasTooManyContacts() = participants.size >= config.maxParticipants

}
