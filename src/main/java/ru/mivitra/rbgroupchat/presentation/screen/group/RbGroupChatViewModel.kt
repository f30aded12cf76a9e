/*
 * Drives a group-chat creation screen in MVI style. act turns each user intent into a stream of
 * actions, reduce folds every action into a fresh copy of RbGroupChatState, and
 * publishSubscription turns selected actions into one-off subscription events. Creating a chat
 * first runs the state through the input inspector and hands that result to switchIf with the
 * interactor's create call as the other source, conditioned on the inspected action carrying no
 * errors. The isChatCreating flag set by the creation actions is what act reads to ignore repeated
 * CreateChat intents.
 */
package ru.mivitra.rbgroupchat.presentation.screen.group

import io.reactivex.Observable
import ru.mivitra.rbgroupchat.domain.RbGroupChatInteractor
import ru.mivitra.rbgroupchat.model.ContactsItemConverter
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rbgroupchat.presentation.screen.group.mvi.RbGroupChatAction
import ru.mivitra.rbgroupchat.presentation.screen.group.mvi.RbGroupChatIntent
import ru.mivitra.rbgroupchat.presentation.screen.group.mvi.RbGroupChatState
import ru.mivitra.rbgroupchat.presentation.screen.group.mvi.RbGroupChatSubscription
import ru.mivitra.rbgroupchat.presentation.screen.group.mvi.RbGroupChatUserInputError
import ru.mivitra.shared.android.mvi.rx.MviViewModel
import ru.mivitra.shared.android.mvi.rx.UserInputErrorInspector
import ru.mivitra.shared.utils.rx.switchIf
import ru.mivitra.shared.utils.rx.toObservable

internal class RbGroupChatViewModel(
    private val interactor: RbGroupChatInteractor,
    private val inspector: UserInputErrorInspector<
            RbGroupChatState,
            RbGroupChatUserInputError
            >
) : MviViewModel<
        RbGroupChatIntent,
        RbGroupChatAction,
        RbGroupChatState,
        RbGroupChatSubscription
        >(RbGroupChatState()) {

    override fun act(
        state: RbGroupChatState,
        intent: RbGroupChatIntent
    ): Observable<out RbGroupChatAction> {
        return when (intent) {
            is RbGroupChatIntent.InitChat -> getChatOwner()
                .map { owner ->
                    RbGroupChatAction.ChatInited(
                        owner = owner,
                        participants = state.participants.ifEmpty { intent.participants }
                    )
                }

            is RbGroupChatIntent.ChangeChatName -> RbGroupChatAction.ChatNameChanged(intent.name)
                .toObservable()

            is RbGroupChatIntent.ChangeFocusChatName -> RbGroupChatAction.FocusChatNameChanged(
                intent.isFocusedChatName
            ).toObservable()

            is RbGroupChatIntent.ChangeFocusChatDescription -> RbGroupChatAction.FocusChatDescriptionChanged(
                intent.isFocusedChatDescription
            ).toObservable()

            is RbGroupChatIntent.ChangeChatAvatar -> RbGroupChatAction.ChatAvatarChanged(
                intent.photoUri
            ).toObservable()

            is RbGroupChatIntent.RemoveParticipant -> RbGroupChatAction.ParticipantRemoved(
                intent.participant
            ).toObservable()

            is RbGroupChatIntent.ChangeChatDescription -> RbGroupChatAction.ChatDescriptionChanged(
                intent.description
            ).toObservable()

            is RbGroupChatIntent.AddParticipants -> {
                // fromCallable runs the de-duplication only when the stream is subscribed. The
                // filter below then emits nothing when every incoming contact is already selected,
                // so no ParticipantsAdded with an empty list ever reaches reduce.
                Observable.fromCallable {
                    filterParticipants(
                        oldParticipants = state.participants,
                        newParticipants = intent.participants
                    )
                }
                    .filter { it.isNotEmpty() }
                    .map { RbGroupChatAction.ParticipantsAdded(it) }
            }

            is RbGroupChatIntent.ShowedErrorToast -> RbGroupChatAction.ErrorToastShowed
                .toObservable()

            is RbGroupChatIntent.CreateChat -> {
                when {
                    // ChatCreationStarted sets this flag and Succeed or Failed clear it, so a
                    // second CreateChat while a request is in flight yields no actions.
                    state.isChatCreating -> Observable.empty()
                    else -> checkUserInputErrors(state).switchIf(
                        anotherSource = createChat(state),
                        predicate = { !it.hasErrors }
                    )
                }
            }
        }
    }

    override fun reduce(
        oldState: RbGroupChatState,
        action: RbGroupChatAction
    ): RbGroupChatState {
        return when (action) {
            is RbGroupChatAction.ChatInited -> {
                // The owner list from getChatOwner is stored both as owner and as administrators,
                // so a new chat starts with its owner as the only administrator.
                oldState.copy(
                    participants = action.participants,
                    owner = action.owner,
                    administrators = action.owner // default value for creating chat is owner
                )
            }

            is RbGroupChatAction.ParticipantsAdded -> {
                // Duplicates by id were already removed in act, so this only appends. The helper
                // builds a new list rather than mutating the old state's one.
                oldState.copy(participants = oldState.participants add action.participants)
            }

            is RbGroupChatAction.ParticipantRemoved -> oldState.copy(
                participants = oldState.participants remove action.participant
            )

            is RbGroupChatAction.ChatNameChanged -> oldState.copy(chatName = action.name)

            is RbGroupChatAction.ChatDescriptionChanged -> oldState.copy(
                chatDescription = action.description
            )

            is RbGroupChatAction.ErrorToastShowed -> oldState.copy(error = null)

            is RbGroupChatAction.FocusChatNameChanged -> oldState.copy(
                isFocusedChatName = action.isFocusedChatName
            )

            is RbGroupChatAction.FocusChatDescriptionChanged -> oldState.copy(
                isFocusedChatDescription = action.isFocusedChatDescription
            )

            is RbGroupChatAction.ChatAvatarChanged -> oldState.copy(
                chatAvatarUri = action.photoUri
            )

            is RbGroupChatAction.ChatCreationStarted -> oldState.copy(isChatCreating = true)

            is RbGroupChatAction.ChatCreationSucceed -> oldState.copy(isChatCreating = false)

            is RbGroupChatAction.ChatCreationFailed -> oldState.copy(
                isChatCreating = false,
                error = action.error
            )

            is RbGroupChatAction.ChatEditingStarted -> oldState.copy(isChatEditing = true)

            is RbGroupChatAction.ChatEditingSucceed -> oldState.copy(isChatEditing = false)

            is RbGroupChatAction.ChatEditingFailed -> oldState.copy(isChatEditing = false)

            else -> super.reduce(oldState, action)
        }
    }

    // Only successful creation and wrong input become subscriptions. Every other action is left to
    // the base class.
    override fun publishSubscription(
        state: RbGroupChatState,
        action: RbGroupChatAction
    ): RbGroupChatSubscription? {
        return when (action) {
            is RbGroupChatAction.ChatCreationSucceed -> {
                RbGroupChatSubscription.ChatCreationSucceed(action.chatId)
            }

            is RbGroupChatAction.UserProvidedWrongInput -> {
                RbGroupChatSubscription.UserProvidedWrongInput(action.errors)
            }

            else -> super.publishSubscription(state, action)
        }
    }

    // Actions chain

    private fun createChat(
        state: RbGroupChatState,
    ): Observable<RbGroupChatAction> {
        // Only the first owner entry is sent, or null when getChatOwner produced an empty list.
        return interactor.createGroupChat(
            name = state.chatName,
            description = state.chatDescription,
            photoUri = state.chatAvatarUri,
            participants = state.participants,
            owner = state.owner.firstOrNull(),
            administrators = state.administrators
        )
            .toObservable()
            .map<RbGroupChatAction> { chatId ->
                RbGroupChatAction.ChatCreationSucceed(chatId)
            }
            .startWith(RbGroupChatAction.ChatCreationStarted)
            .onErrorReturn { error ->
                RbGroupChatAction.ChatCreationFailed(error)
            }
    }

    private fun checkUserInputErrors(
        state: RbGroupChatState
    ): Observable<RbGroupChatAction> {
        // The inspector's errors are always wrapped in UserProvidedWrongInput, even when the list
        // is empty; hasErrors then decides whether creation proceeds.
        return inspector.inspect(state)
            .toObservable()
            .map<RbGroupChatAction> { errors ->
                RbGroupChatAction.UserProvidedWrongInput(errors)
            }
    }

    private fun filterParticipants(
        oldParticipants: List<ContactsItemModel>,
        newParticipants: List<ContactsItemModel>
    ): List<ContactsItemModel> {
        // Contacts are matched by id only. For example, old ids {1, 2} and new ids {2, 3} give
        // [3]. Repeats inside newParticipants itself are kept, and each new contact is checked
        // against the whole old list.
        return newParticipants.filterTo(mutableListOf()) { newParticipant ->
            oldParticipants.none { selectedParticipant ->
                newParticipant.id == selectedParticipant.id
            }
        }
    }

    private fun getChatOwner(): Observable<List<ContactsItemModel>> {
        // The current user's contact items are converted into models; this list becomes both owner
        // and administrators in reduce.
        return interactor.getCurrentUser()
            .map { contactsItems ->
                ContactsItemConverter.contactsItemListToContactsItemModelList(contactsItems)
            }
            .toObservable()
    }

    // Support

    private companion object {

        /**
         * Casts without checking, so it must only be read on the action built in
         * checkUserInputErrors, which is always UserProvidedWrongInput.
         */
        val RbGroupChatAction.hasErrors: Boolean
            get() = (this as RbGroupChatAction.UserProvidedWrongInput).errors.isNotEmpty()

        private infix fun <T> List<T>.add(items: Collection<T>): List<T> {
            // Copies the receiver and appends, leaving the original list untouched so old states
            // stay unchanged.
            return toMutableList().apply { addAll(items) }
        }

        private infix fun <T> List<T>.remove(item: T): List<T> {
            // Removes only the first element equal to item by equals, not by id, and returns a new
            // list; a missing item gives an unchanged copy.
            return toMutableList().apply { remove(item) }
        }
    }
}
