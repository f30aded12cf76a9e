/*
 * Drives the group chat profile screen as an MVI view model. act turns each intent into a stream
 * of actions, mostly through the interactor, and reduce folds each action into a new immutable
 * state. publishSubscription emits a one-off GroupLeft event. The state keeps two copies of the
 * group's details: groupChat holds the saved title, description and avatar, and the top-level
 * fields of detailedGroup hold the user's draft. Accepting pushes only the draft fields that
 * differ, and cancelling copies the saved values back. Between onResume and onPause, a chat-change
 * observer posts LoadProfileData on every update.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.RbGroupProfileInteractor
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.RbGroupProfileInteractor.Companion.toGroupParticipant
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.model.RbDetailedGroup
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.model.RbGroupParticipant
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group.mvi.RbGroupAction
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group.mvi.RbGroupAction.*
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group.mvi.RbGroupIntent
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group.mvi.RbGroupIntent.*
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group.mvi.RbGroupState
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.group.mvi.RbGroupSubscription
import ru.mivitra.shared.android.mvi.rx.MviViewModel
import ru.mivitra.shared.utils.common.normalizeMsisdn
import ru.mivitra.shared.utils.rx.filterItemsNotNull
import ru.mivitra.shared.utils.rx.mapItems
import ru.mivitra.shared.utils.rx.toObservable

/**
 * scope supplies the group id used for loading, leaving and observing. The model starts from a
 * default RbGroupState until the first load succeeds.
 */
internal class RbGroupProfileViewModel(
    private val scope: ProfileScope,
    private val interactor: RbGroupProfileInteractor
) : MviViewModel<RbGroupIntent, RbGroupAction, RbGroupState, RbGroupSubscription>(
    RbGroupState()
) {

    private var monitorChatChangesDisposables: Disposable? = null

    /**
     * Side effects such as starting or stopping observation and posting intents happen when act is
     * called, not when the returned stream is subscribed.
     */
    override fun act(state: RbGroupState, intent: RbGroupIntent): Observable<out RbGroupAction> {
        return when (intent) {
            // onResumed only marks the lifecycle step, because reduce leaves the state unchanged
            // for it. The real work is starting the observer.
            onResume -> toObservable(onResumed)
                .also { startObserveChatChanges() }
            // Stopping here disposes the subscription, so chat updates no longer trigger reloads
            // while paused.
            onPause -> toObservable(onPaused)
                .also { stopObserveChatChanges() }
            // Emits GroupLoadingStarted first and then GroupLoadingSucceed. A failure is turned
            // into GroupLoadingFailed, so the action stream ends normally instead of with an
            // error.
            LoadProfileData -> interactor.getDetailedGroup(scope)
                .toObservable()
                .asFlowSource(LoadProfileData::class)
                .map<RbGroupAction> { GroupLoadingSucceed(it) }
                .startWith(GroupLoadingStarted)
                .onErrorReturn { GroupLoadingFailed(it) }
            is GroupNameChange -> toObservable(GroupNameChanged(intent.name))
            is GroupDescriptionChange -> toObservable(GroupDescriptionChanged(intent.description))
            is EditGroup -> toObservable(GroupEditing)
            is AcceptGroup -> if (state.detailedGroup.chatTitle.isNullOrBlank()) {
                // A null or whitespace-only draft title, such as "   ", makes no interactor calls
                // and only raises the name error flag.
                toObservable(GroupNameBlankChanged)
            } else {
                // groupChat holds the saved values that each accept helper compares against the
                // draft.
                val chatInfo = state.detailedGroup.groupChat
                // The name, description and avatar updates run one after another, each only after
                // the previous one completes. The first failure skips the rest and GroupAccepted,
                // and the result becomes AcceptGroupFailed. All values come from the state
                // captured when act was called.
                Completable.complete()
                    .andThen(acceptGroupName(chatInfo, state.detailedGroup))
                    .andThen(acceptGroupDescription(chatInfo, state.detailedGroup))
                    .andThen(acceptGroupAvatar(chatInfo, state.detailedGroup, state.avatarChanged))
                    .andThen(toObservable<RbGroupAction>(GroupAccepted(state.detailedGroup)))
                    .onErrorReturn { AcceptGroupFailed(it) }
            }
            is CancelGroup -> toObservable(GroupCanceled)
                .also { postIntent(LoadProfileData) }
            is RequestGroupNameChange -> toObservable(GroupNameChangeRequested)
            is ShowedGroupNameBlankToast -> toObservable(GroupNameBlankToastShowed)
            is ShowedGroupNameFailedToast -> toObservable(GroupNameFailedToastShowed)
            is FocusGroupNameInput -> toObservable(GroupNameInputFocused(intent.isGroupNameFocused))
            is FocusGroupDescriptionInput -> toObservable(GroupDescriptionInputFocused(intent.isFocusedChatDescription))
            is ChangeGroupAvatar -> toObservable(GroupAvatarChanged(intent.imageUrl))
            is AddUsersToGroup -> Single.just(intent.participants)
                .mapItems { it.msisdn }
                .filterItemsNotNull()
                .flatMapCompletable { msisdnList ->
                    interactor.addGroupParticipants(
                        state.detailedGroup.groupChat,
                        msisdnList,
                        intent.loadRecentMessages
                    )
                }
                .andThen(Observable.fromCallable { intent.participants.map { it.toGroupParticipant() } })
                .map<RbGroupAction> { UsersAddedToGroup(it) }
                .onErrorReturn { UsersAddedToGroupFailed(it) }
            is KickUserFromGroup -> interactor.kickGroupParticipant(state.detailedGroup.groupChat, intent.participant)
                .andThen(toObservable<RbGroupAction>(UserKickedFromGroup(intent.participant)))
                .onErrorReturn { UserKickedFromGroupFailed(it) }
            // After the leave completes, GroupLeft both marks the group as left in state and is
            // published as a subscription event.
            LeaveGroup -> interactor.leaveGroup(scope.id)
                .andThen(toObservable(GroupLeft))
            HideError -> toObservable(ErrorHided)
            // Collects the normalized msisdns of participants flagged as owner and asks the
            // interactor whether the current user is among them. A failure maps to
            // RightsProvidedFailed, which reduce treats as not an admin.
            CheckRights -> interactor
                .isCurrentUserOwner(state.detailedGroup.participants.filter(RbGroupParticipant::isOwner).map { it.msisdn.normalizeMsisdn() })
                .toObservable()
                .map<RbGroupAction> { RightsProvided(it) }
                .onErrorReturn { RightsProvidedFailed(it) }
        }
    }

    /**
     * Every branch except UserKickedFromGroup only computes a new state from the old one and the
     * action.
     */
    override fun reduce(oldState: RbGroupState, action: RbGroupAction): RbGroupState {
        return when (action) {
            onResumed -> oldState
            onPaused -> oldState
            // Only GroupLoadingSucceed and GroupLoadingFailed set isLoading back to false.
            GroupLoadingStarted -> oldState.copy(isLoading = true)
            is GroupLoadingSucceed -> {
                // While editing, a reload keeps the unsaved draft and only refreshes the rest. For
                // example, with the draft title "Team A" and the server returning "Team", the
                // draft stays "Team A" while groupChat becomes "Team". Outside editing, the draft
                // is reset to the loaded values.
                val avatarUri = if (oldState.isEditing) oldState.detailedGroup.avatarUri else action.detailedGroup.groupChat.avatarUri
                val chatTitle = if (oldState.isEditing) oldState.detailedGroup.chatTitle else action.detailedGroup.groupChat.chatTitle
                val chatDescription = if (oldState.isEditing) oldState.detailedGroup.chatDescription else action.detailedGroup.groupChat.chatDescription
                oldState.copy(
                    isLoading = false,
                    detailedGroup = action.detailedGroup.copy(
                        chatTitle = chatTitle,
                        chatDescription = chatDescription,
                        avatarUri = avatarUri
                    )
                )
            }
            is GroupLoadingFailed -> oldState.copy(isLoading = false)
            is GroupNameBlankChanged -> oldState.copy(
                isFocusedGroupName = false,
                changeGroupName = false,
                isGroupNameError = true
            )
            is GroupNameBlankToastShowed -> oldState.copy(isGroupNameError = false)
            is GroupNameChanged -> oldState.copy(detailedGroup = oldState.detailedGroup.copy(chatTitle = action.name))
            is GroupDescriptionChanged -> oldState.copy(detailedGroup = oldState.detailedGroup.copy(chatDescription = action.description))
            is GroupEditing -> oldState.copy(isEditing = true)
            is GroupAccepted -> oldState.copy(
                isEditing = false,
                detailedGroup = oldState.detailedGroup.copy(
                    groupChat = oldState.detailedGroup.groupChat.copy(
                        chatTitle = action.detailedGroup.chatTitle.orEmpty(),
                        chatDescription = action.detailedGroup.chatDescription,
                        avatarUri = action.detailedGroup.avatarUri
                    )
                ),
                avatarChanged = false
            )
            is GroupCanceled -> oldState.copy(
                isEditing = false,
                detailedGroup = oldState.detailedGroup.copy(
                    chatTitle = oldState.detailedGroup.groupChat.chatTitle,
                    chatDescription = oldState.detailedGroup.groupChat.chatDescription,
                    avatarUri = oldState.detailedGroup.groupChat.avatarUri
                ),
                avatarChanged = false
            )
            is AcceptGroupFailed -> oldState.copy(
                isEditing = false,
                detailedGroup = oldState.detailedGroup.copy(
                    chatTitle = oldState.detailedGroup.groupChat.chatTitle,
                    chatDescription = oldState.detailedGroup.groupChat.chatDescription,
                    avatarUri = oldState.detailedGroup.groupChat.avatarUri
                ),
                acceptGroupError = action.error,
                avatarChanged = false
            )
            is GroupNameFailedToastShowed -> oldState.copy(groupNameFailedError = null)
            is GroupNameChangeRequested -> oldState.copy(changeGroupName = true, groupNameFailedError = null)
            is GroupNameInputFocused -> oldState.copy(
                isFocusedGroupName = action.isFocusedGroupName,
                changeGroupName = action.isFocusedGroupName
            )
            is GroupDescriptionInputFocused -> oldState.copy(
                isFocusedGroupDescription = action.isFocusedGroupDescription,
                changeGroupDescription = action.isFocusedGroupDescription
            )
            is GroupAvatarChanged -> oldState.copy(
                detailedGroup = oldState.detailedGroup.copy(avatarUri = action.avatar),
                avatarChanged = true
            )
            is UsersAddedToGroup -> oldState.copy(
                detailedGroup = oldState.detailedGroup.copy(
                    participants = oldState.detailedGroup.participants
                        .add(action.users)
                        .distinctBy(RbGroupParticipant::msisdn)
                )
            )
            is UsersAddedToGroupFailed -> oldState.copy(error = action.error)
            is UserKickedFromGroup -> oldState.also {
                // Besides removing the participant locally right away, a full reload is requested
                // so the list matches the server.
                postIntent(LoadProfileData)
            }.copy(
                detailedGroup = oldState.detailedGroup.copy(participants = oldState.detailedGroup.participants.remove(action.user))
            )
            is UserKickedFromGroupFailed -> oldState.copy(error = action.error)
            // isGroupLeft is set here for an explicit leave. A reload can also report it through
            // GroupLoadingSucceed.
            GroupLeft -> oldState.copy(
                detailedGroup = oldState.detailedGroup.copy(isGroupLeft = true)
            )
            // Clearing the error also resets isCurrentUserAdmin to null, so rights are unknown
            // until CheckRights runs again.
            ErrorHided -> oldState.copy(error = null, isCurrentUserAdmin = null)
            is RightsProvided -> oldState.copy(isCurrentUserAdmin = action.provided)
            is RightsProvidedFailed -> oldState.copy(isCurrentUserAdmin = false)
        }
    }

    /**
     * Returns GroupLeft after an explicit leave, and also when a loaded group already reports
     * being left, for example after a reload triggered by the chat observer. Everything else falls
     * back to the base behaviour.
     */
    override fun publishSubscription(state: RbGroupState, action: RbGroupAction): RbGroupSubscription? {
        return when (action) {
            GroupLeft -> RbGroupSubscription.GroupLeft
            is GroupLoadingSucceed -> {
                if (action.detailedGroup.isGroupLeft) RbGroupSubscription.GroupLeft else super.publishSubscription(
                    state,
                    action
                )
            }
            else -> super.publishSubscription(state, action)
        }
    }

    /**
     * Calls the interactor only when the draft title differs from the saved one. For example,
     * saved "Team" and draft "Team" complete at once. A null draft is sent as an empty string.
     */
    private fun acceptGroupName(chatInfo: ChatInfo, detailedGroup: RbDetailedGroup): Completable {
        return if (chatInfo.chatTitle != detailedGroup.chatTitle) interactor.acceptGroupName(chatInfo, detailedGroup.chatTitle.orEmpty()) else Completable.complete()
    }

    /**
     * Works like the title check. A null draft description is sent as an empty string whenever it
     * differs from the saved value.
     */
    private fun acceptGroupDescription(chatInfo: ChatInfo, detailedGroup: RbDetailedGroup): Completable {
        return if (chatInfo.chatDescription != detailedGroup.chatDescription) interactor.acceptGroupDescription(chatInfo, detailedGroup.chatDescription.orEmpty()) else Completable.complete()
    }

    /**
     * Uses the avatarChanged flag instead of comparing URIs. The flag is set by GroupAvatarChanged
     * and cleared by GroupAccepted, GroupCanceled and AcceptGroupFailed.
     */
    private fun acceptGroupAvatar(chatInfo: ChatInfo, detailedGroup: RbDetailedGroup, avatarChanged: Boolean): Completable {
        return if (avatarChanged) interactor.acceptGroupAvatar(chatInfo, detailedGroup.avatarUri) else Completable.complete()
    }

    @Synchronized
    private fun startObserveChatChanges() {
        // The null check makes repeated onResume calls keep a single subscription.
        if (monitorChatChangesDisposables == null) {
            // Each emission from the chat observer, which is subscribed on the io scheduler,
            // triggers a full reload. Errors are ignored by the empty onError handler.
            monitorChatChangesDisposables = interactor.observeGroupChat(scope.id)
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { },
                    onNext = { postIntent(LoadProfileData) }
                )
        }
    }

    @Synchronized
    private fun stopObserveChatChanges() {
        // Disposing and then clearing the field lets the next onResume subscribe again.
        monitorChatChangesDisposables?.dispose()
        monitorChatChangesDisposables = null
    }

    companion object {
        /**
         * Returns a new list with the items appended and leaves the original untouched. Duplicates
         * are kept here, and the UsersAddedToGroup reducer removes them with distinctBy on msisdn,
         * so an existing participant wins over a newly added one with the same msisdn.
         */
        private fun <T> List<T>.add(items: Collection<T>, ) = toMutableList().apply { addAll(items) }
        /**
         * Returns a copy without the first element equal to item. If there is no match, the copy
         * has the same contents as the original.
         */
        private fun <T> List<T>.remove(item: T) = toMutableList().apply { remove(item) }
    }
}
