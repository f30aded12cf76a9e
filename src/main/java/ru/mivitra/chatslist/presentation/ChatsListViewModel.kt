/*
 * Maps chat-list intents to action streams, folds each action into ChatsListState, and turns
 * chat-creation outcomes into one-off subscription events. Each stream opens with a Started action
 * and ends in a Succeed or Failed action, so the reducer raises a busy flag first and clears it on
 * either outcome. Errors become Failed actions rather than ending the stream.
 */
package ru.mivitra.chatslist.presentation

import io.reactivex.Observable
import ru.mivitra.chatslist.domain.ChatsListInteractor
import ru.mivitra.chatslist.presentation.mvi.ChatsListAction
import ru.mivitra.chatslist.presentation.mvi.ChatsListIntent
import ru.mivitra.chatslist.presentation.mvi.ChatsListState
import ru.mivitra.chatslist.presentation.mvi.ChatsListSubscription
import ru.mivitra.shared.android.mvi.rx.MviViewModel
import java.util.concurrent.TimeUnit

internal class ChatsListViewModel(
    private val interactor: ChatsListInteractor
) : MviViewModel<ChatsListIntent, ChatsListAction, ChatsListState, ChatsListSubscription>(
    ChatsListState()
) {

    override fun act(state: ChatsListState, intent: ChatsListIntent): Observable<ChatsListAction> =
        when (intent) {
            // onErrorReturn sits after startWith, so a failing load still shows LoadingStarted
            // before LoadingFailed.
            ChatsListIntent.LoadChats -> interactor.getChats()
                .asFlowSource(ChatsListIntent.LoadChats::class)
                .map<ChatsListAction> { ChatsListAction.ChatsLoadingSucceed(it.toMutableList()) }
                .startWith(ChatsListAction.ChatsLoadingStarted)
                .onErrorReturn(ChatsListAction::ChatsLoadingFailed)

            is ChatsListIntent.CreatePrivateChat -> interactor.createPrivateChat(intent.contact)
                .toObservable()
                .delay(500, TimeUnit.MILLISECONDS)
                .map<ChatsListAction>(ChatsListAction::ChatCreationSucceed)
                .startWith(ChatsListAction.ChatCreationStarted)
                .onErrorReturn { ChatsListAction.ChatCreationFailed(it, intent.contact) }
        }

    override fun reduce(oldState: ChatsListState, action: ChatsListAction): ChatsListState =
        when (action) {
            // A new load clears the previous error, and success replaces the payload while leaving
            // error as null.
            ChatsListAction.ChatsLoadingStarted -> oldState.copy(isChatsLoading = true, error = null)
            is ChatsListAction.ChatsLoadingSucceed -> oldState.copy(isChatsLoading = false, payload = action.chats)
            is ChatsListAction.ChatsLoadingFailed  -> oldState.copy(isChatsLoading = false, error   = action.error)
            // Creation only toggles isChatCreating and leaves the payload unchanged.
            ChatsListAction.ChatCreationStarted -> oldState.copy(isChatCreating = true)
            is ChatsListAction.ChatCreationSucceed -> oldState.copy(isChatCreating = false)
            is ChatsListAction.ChatCreationFailed  -> oldState.copy(isChatCreating = false)
        }

    /**
     * Only creation outcomes are published as one-off events, and every other action uses the base
     * default.
     */
    override fun publishSubscription(state: ChatsListState, action: ChatsListAction) = when (action) {
        is ChatsListAction.ChatCreationSucceed -> ChatsListSubscription.ChatCreationSucceed(action.chatId)
        is ChatsListAction.ChatCreationFailed  -> ChatsListSubscription.ChatCreationFailed(action.error, action.contact)
        else -> super.publishSubscription(state, action)
    }
}
