/*
 * Lists, as a closed hierarchy, the requests the group-profile screen can issue. These cover
 * lifecycle, loading, editing and confirming group details, input focus, toast acknowledgements,
 * avatar and membership changes, leaving, and checking rights. Many of them mirror RbGroupAction
 * events but are phrased as commands that carry raw inputs.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group.mvi

import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.model.RbGroupParticipant

internal sealed class RbGroupIntent {

    object onResume : RbGroupIntent()
    object onPause : RbGroupIntent()
    object LoadProfileData : RbGroupIntent()
    class GroupNameChange(val name: String) : RbGroupIntent()
    class GroupDescriptionChange(val description: String) : RbGroupIntent()
    object EditGroup : RbGroupIntent()
    object AcceptGroup : RbGroupIntent()
    object CancelGroup : RbGroupIntent()
    class FocusGroupNameInput(val isGroupNameFocused: Boolean) : RbGroupIntent()
    class FocusGroupDescriptionInput(val isFocusedChatDescription: Boolean) : RbGroupIntent()
    object RequestGroupNameChange : RbGroupIntent()
    object ShowedGroupNameBlankToast : RbGroupIntent()
    object ShowedGroupNameFailedToast : RbGroupIntent()
    class ChangeGroupAvatar(val imageUrl: String) : RbGroupIntent()
    /**
     * Takes contact items rather than RbGroupParticipant, unlike KickUserFromGroup and the
     * UsersAddedToGroup action.
     */
    class AddUsersToGroup(val participants: List<ContactsItemModel>, val loadRecentMessages: Boolean) : RbGroupIntent()
    class KickUserFromGroup(val participant: RbGroupParticipant) : RbGroupIntent()
    object LeaveGroup : RbGroupIntent()
    object HideError : RbGroupIntent()
    object CheckRights : RbGroupIntent()

}
