/*
 * Drives the group chat creation screen as an MVI loop. act turns each intent into a stream of
 * actions, reduce folds each action into a new state copy, and publishSubscription picks out the
 * actions that also become one-off subscription events. Chat creation runs input validation
 * through the injected inspector before calling the interactor. The isChatCreating flag, set by
 * the creation stream, stops a repeated create intent from starting a second request.
 */
package ru.mivitra.createchat.presentation.screen.group

import io.reactivex.Observable
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.createchat.domain.CreateGroupChatInteractor
import ru.mivitra.createchat.presentation.screen.group.mvi.CreateGroupChatAction
import ru.mivitra.createchat.presentation.screen.group.mvi.CreateGroupChatIntent
import ru.mivitra.createchat.presentation.screen.group.mvi.CreateGroupChatState
import ru.mivitra.createchat.presentation.screen.group.mvi.CreateGroupChatSubscription
import ru.mivitra.createchat.presentation.screen.group.mvi.CreateGroupChatUserInputError
import ru.mivitra.shared.android.mvi.rx.MviViewModel
import ru.mivitra.shared.android.mvi.rx.UserInputErrorInspector
import ru.mivitra.shared.utils.rx.switchIf
import ru.mivitra.shared.utils.rx.toObservable

class CreateGroupChatViewModel(
    private val interactor: CreateGroupChatInteractor,
    private val inspector: UserInputErrorInspector<CreateGroupChatState, CreateGroupChatUserInputError>
) : MviViewModel<CreateGroupChatIntent, CreateGroupChatAction, CreateGroupChatState, CreateGroupChatSubscription>(
    CreateGroupChatState()
) {

    override fun act(
        state: CreateGroupChatState,
        intent: CreateGroupChatIntent
    ): Observable<out CreateGroupChatAction> {
        return when (intent) {
            is CreateGroupChatIntent.ChangeChatName -> CreateGroupChatAction.ChatNameChanged(intent.name).toObservable()
            is CreateGroupChatIntent.ChangeFocusChatName -> CreateGroupChatAction.FocusChatNameChanged(intent.isFocusedChatName).toObservable()
            is CreateGroupChatIntent.ChangeChatAvatar -> CreateGroupChatAction.ChatAvatarChanged(intent.photoUri).toObservable()

            is CreateGroupChatIntent.RemoveParticipant -> CreateGroupChatAction.ParticipantRemoved(intent.participant).toObservable()
            is CreateGroupChatIntent.AddParticipants -> Observable.fromCallable { filterParticipants(state.participants, intent.participants) }
                .filter { it.isNotEmpty() }
                .map { CreateGroupChatAction.ParticipantsAdded(it) }

            is CreateGroupChatIntent.ShowedErrorToast -> CreateGroupChatAction.ErrorToastShowed.toObservable()
            // While a request is in flight the intent yields nothing. Otherwise the validation
            // actions come first, and getHasErrors on them decides whether createChat follows.
            CreateGroupChatIntent.CreateChat -> {
                // Chat is created only if the user input has no errors
                if (state.isChatCreating) Observable.empty<CreateGroupChatAction>()
                else checkUserInputErrors(state)
                    .switchIf(createChat(state)) { !getHasErrors(it) }
            }
        }
    }

    override fun reduce(oldState: CreateGroupChatState, action: CreateGroupChatAction): CreateGroupChatState {
        return when (action) {
            is CreateGroupChatAction.ParticipantsAdded -> oldState.copy(participants = oldState.participants + action.participants)
            is CreateGroupChatAction.ParticipantRemoved -> oldState.copy(participants = oldState.participants - action.participant)
            is CreateGroupChatAction.ChatNameChanged -> oldState.copy(chatName = action.name)
            is CreateGroupChatAction.ErrorToastShowed -> oldState.copy(error = null)
            is CreateGroupChatAction.FocusChatNameChanged -> oldState.copy(isFocusedChatName = action.isFocusedChatName)
            is CreateGroupChatAction.ChatAvatarChanged -> oldState.copy(chatAvatarUri = action.photoUri)
            CreateGroupChatAction.ChatCreationStarted -> oldState.copy(isChatCreating = true)
            is CreateGroupChatAction.ChatCreationSucceed -> oldState.copy(isChatCreating = false)
            is CreateGroupChatAction.ChatCreationFailed -> oldState.copy(isChatCreating = false, error = action.error)
            else -> super.reduce(oldState, action)
        }
    }

    /**
     * Only successful creation and invalid input become subscriptions; the chat id or error list
     * is passed on unchanged.
     */
    override fun publishSubscription(state: CreateGroupChatState, action: CreateGroupChatAction): CreateGroupChatSubscription? {
        return when (action) {
            is CreateGroupChatAction.ChatCreationSucceed -> CreateGroupChatSubscription.ChatCreationSucceed(action.chatId)
            is CreateGroupChatAction.UserProvidedWrongInput -> CreateGroupChatSubscription.UserProvidedWrongInput(action.errors)
            else -> super.publishSubscription(state, action)
        }
    }

    private fun createChat(state: CreateGroupChatState): Observable<CreateGroupChatAction> {
        // Actions arrive in this order: ChatCreationStarted, then ChatCreationSucceed with the
        // returned id, or ChatCreationFailed if the call errors. onErrorReturn sits after
        // startWith, so a failure still ends with an action that resets isChatCreating.
        return interactor.createGroupChat(state.chatName, state.chatAvatarUri, state.participants)
            .toObservable()
            .map<CreateGroupChatAction> { CreateGroupChatAction.ChatCreationSucceed(it) }
            .startWith(CreateGroupChatAction.ChatCreationStarted)
            .onErrorReturn { CreateGroupChatAction.ChatCreationFailed(it) }
    }

    private fun checkUserInputErrors(state: CreateGroupChatState): Observable<CreateGroupChatAction> {
        // Each inspector result becomes a UserProvidedWrongInput action. getHasErrors depends on
        // this because it casts every item it receives to that type and throws for any other.
        return inspector.inspect(state)
            .toObservable()
            .map<CreateGroupChatAction> { CreateGroupChatAction.UserProvidedWrongInput(it) }
    }

    private fun filterParticipants(
        oldParticipants: List<ContactsItem>,
        newParticipants: List<ContactsItem>
    ): List<ContactsItem> {
        // Example: with current ids 1 and 2, picked ids 2 and 3 give only contact 3. Repeats
        // within the picked list itself are kept.
        return newParticipants.filter { newParticipant -> oldParticipants.none { it.id == newParticipant.id } }
    }

    companion object {
        private fun getHasErrors(action: CreateGroupChatAction): Boolean {
            action as CreateGroupChatAction.UserProvidedWrongInput
            return !action.errors.isEmpty()
        }

        /**
         * CreateGroupChatUserInputInspector compares the participant count against this value.
         */
        const val MAX_PARTICIPANTS = 100
    }
}
