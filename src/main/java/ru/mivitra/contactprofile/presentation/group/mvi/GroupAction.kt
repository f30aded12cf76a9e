/*
 * Declares a closed set of group events: singleton objects carry no data, while classes carry the
 * payload the event needs, such as a DetailedGroup, a new name, a participant list or a Throwable.
 * Because the class is sealed, a when over GroupAction can list every subtype without an else
 * branch.
 */
package ru.mivitra.contactprofile.presentation.group.mvi

import ru.mivitra.contactprofile.domain.model.DetailedGroup
import ru.mivitra.contactprofile.domain.model.GroupParticipant

sealed class GroupAction {

    object GroupLoadingStarted : GroupAction()

    class GroupLoadingSucceed(
        val detailedGroup: DetailedGroup
    ) : GroupAction()

    /**
     * Failure variants keep the Throwable itself rather than a message, which matches the
     * Throwable? error fields in GroupState.
     */
    class GroupLoadingFailed(val error: Throwable) : GroupAction()

    class GroupNameChangeApplied(val name: String) : GroupAction()

    class GroupNameChangeFailed(val error: Throwable) : GroupAction()

    object GroupNameChangeCanceled : GroupAction()

    object GroupNameBlankChanged : GroupAction()

    object GroupNameBlankToastShowed : GroupAction()

    object GroupNameFailedToastShowed : GroupAction()

    object GroupNameChangeRequested : GroupAction()

    /**
     * One action covers both gaining and losing focus, since the flag is carried as a Boolean.
     */
    class GroupNameInputFocused(
        val isFocusedGroupName: Boolean
    ) : GroupAction()

    class GroupAvatarChanged(
        val avatar: String
    ) : GroupAction()

    class UsersAddedToGroup(
        val users: List<GroupParticipant>
    ) : GroupAction()

    class UsersAddedToGroupFailed(val error: Throwable) : GroupAction()

    class UserKickedFromGroup(
        val user: GroupParticipant
    ) : GroupAction()

    class UserKickedFromGroupFailed(val error: Throwable) : GroupAction()

    object GroupLeft : GroupAction()

    object ErrorHided : GroupAction()
}
