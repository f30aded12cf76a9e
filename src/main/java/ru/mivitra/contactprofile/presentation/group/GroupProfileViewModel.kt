/*
 * Drives a group chat's profile screen in a model-view-intent loop: act turns each user intent
 * into a stream of actions, often calling the interactor first and mapping success or failure to
 * an action. reduce folds each action into a new GroupState copy, and publishSubscription picks
 * one-off events to emit, here the group-left event. Rename, avatar and member edits read the
 * group chat from the state current when the intent arrives, so they act on whatever group the
 * last load or reduce left there.
 */
package ru.mivitra.contactprofile.presentation.group

import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.contactprofile.domain.GroupProfileInteractor
import ru.mivitra.contactprofile.presentation.group.mvi.GroupAction
import ru.mivitra.contactprofile.presentation.group.mvi.GroupIntent
import ru.mivitra.contactprofile.presentation.group.mvi.GroupState
import ru.mivitra.contactprofile.presentation.group.mvi.GroupSubscription
import ru.mivitra.shared.android.mvi.rx.MviViewModel
import ru.mivitra.shared.utils.common.normalizeMsisdn
import ru.mivitra.shared.utils.rx.filterItemsNotNull
import ru.mivitra.shared.utils.rx.mapItems
import ru.mivitra.shared.utils.rx.toObservable

/**
 * Starts from a default GroupState(); scope identifies the group both for loading and for leaving
 * it.
 */
class GroupProfileViewModel(
    private val scope: ProfileScope,
    private val interactor: GroupProfileInteractor
) : MviViewModel<GroupIntent, GroupAction, GroupState, GroupSubscription>(GroupState()) {

    /**
     * Read-only List has no add or remove members, so calls to add and remove on lists in reduce
     * use these extensions, and each new state gets its own list rather than changing the old
     * state's.
     */
    companion object {
        const val MAX_PARTICIPANTS = 100

        // Returns a new list with the items appended; the source list is left untouched.
        private fun <T> List<T>.add(items: Collection<T>): List<T> {
            val list = toMutableList()
            list.addAll(items)
            return list
        }

        // Returns a new list without the first occurrence of the item; the source list is left untouched.
        private fun <T> List<T>.remove(item: T): List<T> {
            val list = toMutableList()
            list.remove(item)
            return list
        }
    }

    /**
     * Each branch returns its own stream of actions, and reduce applies those actions in the order
     * they are emitted.
     */
    override fun act(state: GroupState, intent: GroupIntent): Observable<out GroupAction> {
        return when (intent) {
            GroupIntent.LoadProfileData -> {
                // Emits GroupLoadingStarted first, then one GroupLoadingSucceed per group value.
                // An error ends the stream with GroupLoadingFailed instead of passing the error
                // on.
                interactor.getDetailedGroup(scope)
                    .asFlowSource(GroupIntent.LoadProfileData::class)
                    .map<GroupAction> { GroupAction.GroupLoadingSucceed(it) }
                    .startWith(GroupAction.GroupLoadingStarted)
                    .onErrorReturn { GroupAction.GroupLoadingFailed(it) }
            }
            is GroupIntent.ApplyGroupNameChange -> {
                // A whitespace-only name never reaches the interactor: the blank action makes
                // reduce raise the toast flag and close editing. Otherwise GroupNameChangeApplied
                // is emitted only after the rename completes, and a failure becomes
                // GroupNameChangeFailed.
                if (intent.name.isBlank()) GroupAction.GroupNameBlankChanged.toObservable()
                else
                    interactor.changeGroupName(state.detailedGroup.groupChat, intent.name)
                        .andThen(GroupAction.GroupNameChangeApplied(intent.name).toObservable<GroupAction>())
                        .onErrorReturn { GroupAction.GroupNameChangeFailed(it) }
            }
            is GroupIntent.CancelGroupNameChange -> GroupAction.GroupNameChangeCanceled.toObservable()
            is GroupIntent.RequestGroupNameChange -> GroupAction.GroupNameChangeRequested.toObservable()
            is GroupIntent.ShowedGroupNameBlankToast -> GroupAction.GroupNameBlankToastShowed.toObservable()
            is GroupIntent.ShowedGroupNameFailedToast -> GroupAction.GroupNameFailedToastShowed.toObservable()
            is GroupIntent.FocusGroupNameInput -> GroupAction.GroupNameInputFocused(intent.isGroupNameFocused).toObservable()
            is GroupIntent.ChangeGroupAvatar ->
                interactor.changeGroupAvatar(state.detailedGroup.groupChat, intent.imageUrl)
                    .andThen(GroupAction.GroupAvatarChanged(intent.imageUrl).toObservable())
            is GroupIntent.AddUsersToGroup ->
                Single.just(intent.participants)
                    .mapItems { it.msisdn }
                    .filterItemsNotNull()
                    .flatMapCompletable { interactor.addGroupParticipants(state.detailedGroup.groupChat, it) }
                    .andThen(Observable.fromCallable { intent.participants.map { with(GroupProfileInteractor) { it.toGroupParticipant() } } })
                    .map<GroupAction> { GroupAction.UsersAddedToGroup(it) }
                    .onErrorReturn { GroupAction.UsersAddedToGroupFailed(it) }
            is GroupIntent.KickUserFromGroup ->
                interactor.kickGroupParticipant(state.detailedGroup.groupChat, intent.participant)
                    .andThen(GroupAction.UserKickedFromGroup(intent.participant).toObservable<GroupAction>())
                    .onErrorReturn { GroupAction.UserKickedFromGroupFailed(it) }
            // Leaving uses scope.id rather than the loaded group chat. Unlike the rename, add and
            // kick branches, the avatar and leave branches have no onErrorReturn, so their
            // failures reach the stream as errors rather than actions.
            GroupIntent.LeaveGroup ->
                interactor.leaveGroup(scope.id)
                    .andThen(GroupAction.GroupLeft.toObservable())
            // ErrorHided clears only changeUserError; changeNameError is cleared by the toast,
            // cancel, request and applied actions instead.
            GroupIntent.ReplyAction -> GroupAction.ErrorHided.toObservable()
        }
    }

    /**
     * Every branch returns a copy of oldState in which only the named fields change, and every
     * other field keeps its old value.
     */
    override fun reduce(oldState: GroupState, action: GroupAction): GroupState = when (action) {
        // A failed load only clears isLoading and keeps the previous detailedGroup.
        GroupAction.GroupLoadingStarted -> oldState.copy(isLoading = true)
        is GroupAction.GroupLoadingFailed -> oldState.copy(isLoading = false)
        is GroupAction.GroupLoadingSucceed -> oldState.copy(
            detailedGroup = action.detailedGroup, isLoading = false
        )
        is GroupAction.GroupNameBlankChanged -> oldState.copy(
            isShowedGroupNameBlankToast = true, isVisibleGroupNameHint = false, isEditedGroupName = false
        )
        is GroupAction.GroupNameBlankToastShowed -> oldState.copy(
            isShowedGroupNameBlankToast = false
        )
        is GroupAction.GroupNameChangeApplied -> oldState.copy(
            detailedGroup = oldState.detailedGroup
                .copy(groupChat = oldState.detailedGroup.groupChat.copy(chatTitle = action.name)),
            isVisibleGroupNameHint = false, isEditedGroupName = false, changeNameError = null
        )
        is GroupAction.GroupNameChangeFailed -> oldState.copy(
            isVisibleGroupNameHint = false, isEditedGroupName = false, changeNameError = action.error
        )
        is GroupAction.GroupNameFailedToastShowed -> oldState.copy(
            changeNameError = null
        )
        is GroupAction.GroupNameChangeCanceled -> oldState.copy(
            isVisibleGroupNameHint = false, isEditedGroupName = false, changeNameError = null
        )
        is GroupAction.GroupNameChangeRequested -> oldState.copy(
            isEditedGroupName = true, changeNameError = null
        )
        is GroupAction.GroupNameInputFocused -> oldState.copy(
            isVisibleGroupNameHint = action.isFocusedGroupName, isEditedGroupName = action.isFocusedGroupName
        )
        is GroupAction.GroupAvatarChanged -> oldState.copy(
            detailedGroup = oldState.detailedGroup
                .copy(groupChat = oldState.detailedGroup.groupChat.copy(avatarUri = action.avatar))
        )
        // The group's numbers change with the list, as stored: a later add or kick writes them back.
        is GroupAction.UsersAddedToGroup -> oldState.copy(
            detailedGroup = oldState.detailedGroup.copy(
                groupChat = oldState.detailedGroup.groupChat.run {
                    // A null number list is treated as empty. The new numbers are normalized,
                    // appended and deduplicated, so ["a","b"] plus users normalizing to ["b","c"]
                    // gives ["a","b","c"]. The participants list below is appended without
                    // distinct, so repeated participant objects remain.
                    copy(participantsMsisdn = participantsMsisdn.orEmpty().add(action.users.map { it.msisdn.normalizeMsisdn() }).distinct())
                },
                participants = oldState.detailedGroup.participants.add(action.users)
            )
        )
        is GroupAction.UsersAddedToGroupFailed -> oldState.copy(changeUserError = action.error)
        is GroupAction.UserKickedFromGroup -> oldState.copy(
            detailedGroup = oldState.detailedGroup.copy(
                groupChat = oldState.detailedGroup.groupChat.run {
                    // A null number list stays null. Only the first entry equal to the normalized
                    // number is dropped, and the participant is removed by equality with the
                    // object passed in.
                    copy(participantsMsisdn = participantsMsisdn?.remove(action.user.msisdn.normalizeMsisdn()))
                },
                participants = oldState.detailedGroup.participants.remove(action.user)
            )
        )
        is GroupAction.UserKickedFromGroupFailed -> oldState.copy(changeUserError = action.error)
        // Resets the member add or kick error once the user has replied to it.
        GroupAction.ErrorHided -> oldState.copy(
            changeUserError = null
        )
        // Only marks the group as left; publishSubscription emits the GroupLeft event for this
        // same action.
        GroupAction.GroupLeft -> oldState.copy(
            detailedGroup = oldState.detailedGroup.copy(isGroupLeft = true)
        )
    }

    /**
     * A group that loads with isGroupLeft already set also emits GroupLeft, so the screen reacts
     * the same way whether the user leaves now or left earlier. Every other action defers to the
     * base class.
     */
    override fun publishSubscription(state: GroupState, action: GroupAction): GroupSubscription? = when (action) {
        is GroupAction.GroupLoadingSucceed ->
            if (action.detailedGroup.isGroupLeft) GroupSubscription.GroupLeft
            else super.publishSubscription(state, action)
        // Fires on every GroupLeft action, together with the state flag set in reduce.
        GroupAction.GroupLeft -> GroupSubscription.GroupLeft
        else -> super.publishSubscription(state, action)
    }
}
