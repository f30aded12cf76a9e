/*
 * Declares a closed set of group profile requests, each a data-free object or a class carrying its
 * input. AddUsersToGroup takes ContactsItem entries, while GroupAction.UsersAddedToGroup carries
 * GroupParticipant values, so moving from one to the other needs a conversion between the two
 * types.
 */
package ru.mivitra.contactprofile.presentation.group.mvi

import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.contactprofile.domain.model.GroupParticipant

sealed class GroupIntent {

    object LoadProfileData : GroupIntent()

    class ApplyGroupNameChange(val name: String) : GroupIntent()

    object CancelGroupNameChange : GroupIntent()

    class FocusGroupNameInput(val isGroupNameFocused: Boolean) : GroupIntent()

    object RequestGroupNameChange : GroupIntent()

    object ShowedGroupNameBlankToast : GroupIntent()

    object ShowedGroupNameFailedToast : GroupIntent()

    class ChangeGroupAvatar(val imageUrl: String) : GroupIntent()

    class AddUsersToGroup(val participants: List<ContactsItem>) : GroupIntent()

    class KickUserFromGroup(val participant: GroupParticipant) : GroupIntent()

    object LeaveGroup : GroupIntent()

    object ReplyAction : GroupIntent()
}
