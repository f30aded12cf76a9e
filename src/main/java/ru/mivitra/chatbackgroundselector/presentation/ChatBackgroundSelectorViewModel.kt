/*
 * Runs the chat background picker screen as an MVI view model. act turns each intent into a stream
 * of actions, reduce folds each action into a new immutable state, and publishSubscription maps
 * the save outcomes to subscription events. Loading fetches detailed backgrounds for the profile
 * scope. Selecting only changes local state, and saving writes the state's current background.
 * Save reads the state passed to act, so its guard and the value it writes depend on how earlier
 * actions were reduced.
 */
package ru.mivitra.chatbackgroundselector.presentation

import io.reactivex.Observable
import ru.mivitra.chatbackgroundselector.domain.ChatBackgroundSelectorInteractor
import ru.mivitra.chatbackgroundselector.presentation.mvi.ChatBackgroundSelectorAction
import ru.mivitra.chatbackgroundselector.presentation.mvi.ChatBackgroundSelectorIntent
import ru.mivitra.chatbackgroundselector.presentation.mvi.ChatBackgroundSelectorState
import ru.mivitra.chatbackgroundselector.presentation.mvi.ChatBackgroundSelectorSubscription
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.shared.android.mvi.rx.MviViewModel
import ru.mivitra.shared.utils.rx.toObservable

class ChatBackgroundSelectorViewModel(
    private val interactor: ChatBackgroundSelectorInteractor,
    private val scope: ProfileScope,
) : MviViewModel<
        ChatBackgroundSelectorIntent,
        ChatBackgroundSelectorAction,
        ChatBackgroundSelectorState,
        ChatBackgroundSelectorSubscription
        >(ChatBackgroundSelectorState()) {

    override fun act(
        state: ChatBackgroundSelectorState,
        intent: ChatBackgroundSelectorIntent,
    ): Observable<out ChatBackgroundSelectorAction> {
        return when (intent) {
            is ChatBackgroundSelectorIntent.LoadChatBackgrounds -> {
                // startWith emits BackgroundsLoadingStarted before the request result, so
                // isLoading is set before success or failure arrives. onErrorReturn turns a
                // failure into BackgroundsLoadingFailed instead of ending the stream with an
                // error.
                interactor.getDetailedBackgrounds(scope)
                    .toObservable()
                    .map<ChatBackgroundSelectorAction> { ChatBackgroundSelectorAction.BackgroundsLoadingSucceed(it) }
                    .startWith(ChatBackgroundSelectorAction.BackgroundsLoadingStarted)
                    .onErrorReturn(ChatBackgroundSelectorAction::BackgroundsLoadingFailed)
            }
            is ChatBackgroundSelectorIntent.SelectBackground -> {
                // Selection emits a single action without calling the interactor, so nothing is
                // persisted until SaveBackgroundSelection.
                ChatBackgroundSelectorAction.BackgroundSelected(intent.selectedBackground)
                    .toObservable()
            }
            ChatBackgroundSelectorIntent.SaveBackgroundSelection -> {
                // Ignore save requests while loading or another save is in progress
                if (!state.isLoading && !state.isSaving) {
                    // Writes whatever currentBackground the state holds when the intent arrives.
                    // andThen emits the success action only after that write completes without
                    // error.
                    interactor.setChatBackgroundSelected(scope, state.currentBackground)
                        .andThen(
                            ChatBackgroundSelectorAction.SavingBackgroundSelectionSucceed
                                .toObservable<ChatBackgroundSelectorAction>()
                        )
                        .startWith(ChatBackgroundSelectorAction.SavingBackgroundSelectionStarted)
                        .onErrorReturn(ChatBackgroundSelectorAction::SavingBackgroundSelectionFailed)
                } else {
                    // An ignored save emits no actions, so neither state nor subscriptions change.
                    Observable.empty()
                }
            }
        }
    }

    override fun reduce(
        oldState: ChatBackgroundSelectorState,
        action: ChatBackgroundSelectorAction,
    ): ChatBackgroundSelectorState =
        when (action) {
            // Clearing error here removes an earlier load failure when loading is retried.
            ChatBackgroundSelectorAction.BackgroundsLoadingStarted -> oldState.copy(isLoading = true, error = null)
            is ChatBackgroundSelectorAction.BackgroundsLoadingSucceed -> oldState.copy(
                isLoading = false,
                payload = action.payload.backgrounds,
                currentBackground = when (oldState.currentBackground.isBlank()) {
                    // Keeps a background the user picked before loading finished. For example, if
                    // currentBackground is already "a", a loaded current background "b" is
                    // ignored; only a blank value takes the loaded one.
                    true -> action.payload.currentBackground
                    else -> oldState.currentBackground
                }
            )
            is ChatBackgroundSelectorAction.BackgroundsLoadingFailed -> oldState.copy(
                isLoading = false,
                error = action.error
            )
            is ChatBackgroundSelectorAction.BackgroundSelected -> oldState.copy(currentBackground = action.background)
            // The isSaving flag set here is what makes act ignore a second save.
            ChatBackgroundSelectorAction.SavingBackgroundSelectionStarted -> oldState.copy(isSaving = true)
            // Both outcomes clear isSaving so a later save is accepted again. A save failure
            // leaves error untouched and is reported only through publishSubscription.
            ChatBackgroundSelectorAction.SavingBackgroundSelectionSucceed,
            is ChatBackgroundSelectorAction.SavingBackgroundSelectionFailed -> oldState.copy(isSaving = false)
        }

    override fun publishSubscription(
        state: ChatBackgroundSelectorState,
        action: ChatBackgroundSelectorAction,
    ): ChatBackgroundSelectorSubscription? =
        when (action) {
            // Only the two save outcomes produce subscriptions here; every other action falls back
            // to the base class behaviour.
            ChatBackgroundSelectorAction.SavingBackgroundSelectionSucceed ->
                ChatBackgroundSelectorSubscription.SavingBackgroundSelectionSucceed
            is ChatBackgroundSelectorAction.SavingBackgroundSelectionFailed ->
                ChatBackgroundSelectorSubscription.SavingBackgroundSelectionFailed(action.error)
            else -> super.publishSubscription(state, action)
        }
}
