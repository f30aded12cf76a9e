/*
 * Defines, as a closed hierarchy, every event that can change the group-profile screen state. This
 * covers lifecycle, loading, name and description editing, toast acknowledgements, input focus,
 * avatar, membership and rights. Events without a payload are singleton objects. Events that carry
 * a loaded group, edited text, participants or a Throwable are classes. Most operations come as a
 * success and failure pair, with the failure holding the error.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group.mvi

import ru.mivitra.rbgroupchatprofile.contactprofile.domain.model.RbDetailedGroup
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.model.RbGroupParticipant

/**
 * Because the class is sealed, a `when` over it can be exhaustive without an else branch, so
 * adding a subclass shows up at every such `when` at compile time.
 */
internal sealed class RbGroupAction {

    object onResumed : RbGroupAction()
    object onPaused : RbGroupAction()
    object GroupLoadingStarted : RbGroupAction()
    class GroupLoadingSucceed(val detailedGroup: RbDetailedGroup) : RbGroupAction()
    class GroupLoadingFailed(val error: Throwable) : RbGroupAction()
    class GroupNameChanged(val name: String) : RbGroupAction()
    class GroupDescriptionChanged(val description: String) : RbGroupAction()
    object GroupEditing : RbGroupAction()
    class GroupAccepted(val detailedGroup: RbDetailedGroup) : RbGroupAction()
    object GroupCanceled : RbGroupAction()
    class AcceptGroupFailed(val error: Throwable) : RbGroupAction()
    object GroupNameBlankChanged : RbGroupAction()
    object GroupNameBlankToastShowed : RbGroupAction()
    object GroupNameFailedToastShowed : RbGroupAction()
    object GroupNameChangeRequested : RbGroupAction()
    class GroupNameInputFocused(val isFocusedGroupName: Boolean) : RbGroupAction()
    class GroupDescriptionInputFocused(val isFocusedGroupDescription: Boolean) : RbGroupAction()
    /**
     * The avatar is nullable here, while the matching intent's imageUrl is not.
     */
    class GroupAvatarChanged(val avatar: String?) : RbGroupAction()
    class UsersAddedToGroup(val users: List<RbGroupParticipant>) : RbGroupAction()
    class UsersAddedToGroupFailed(val error: Throwable) : RbGroupAction()
    class UserKickedFromGroup(val user: RbGroupParticipant) : RbGroupAction()
    class UserKickedFromGroupFailed(val error: Throwable) : RbGroupAction()
    object GroupLeft : RbGroupAction()
    object ErrorHided : RbGroupAction()
    class RightsProvided(val provided: Boolean) : RbGroupAction()
    class RightsProvidedFailed(val error: Throwable) : RbGroupAction()

}
