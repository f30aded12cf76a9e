/*
 * Turns the single LoadSharedFiles intent into a stream of actions and folds them into
 * SharedFilesState. act emits FilesLoadingStarted first, then FilesLoadingSucceed for each list
 * the interactor emits. A stream error becomes one FilesLoadingFailed. reduce maps these actions
 * onto the loading, payload and error fields, and the scope fixed at construction is used for
 * every load.
 */
package ru.mivitra.sharedfiles.presentation

import io.reactivex.Observable
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.shared.android.mvi.rx.MviViewModel
import ru.mivitra.sharedfiles.domain.SharedFilesInteractor
import ru.mivitra.sharedfiles.presentation.mvi.SharedFilesAction
import ru.mivitra.sharedfiles.presentation.mvi.SharedFilesIntent
import ru.mivitra.sharedfiles.presentation.mvi.SharedFilesState

class SharedFilesViewModel(
    private val interactor: SharedFilesInteractor,
    private val scope: ProfileScope
) : MviViewModel<SharedFilesIntent, SharedFilesAction, SharedFilesState, Nothing>(SharedFilesState()) {

    override fun act(state: SharedFilesState, intent: SharedFilesIntent): Observable<SharedFilesAction> =
        when (intent) {
            SharedFilesIntent.LoadSharedFiles -> {
                // onErrorReturn comes after startWith, so a failure ends the stream with one
                // FilesLoadingFailed after Started has already gone out. The cast widens the
                // mapped type so that the other action subtypes are accepted.
                interactor.getSharedFiles(scope)
                    .asFlowSource(SharedFilesIntent.LoadSharedFiles::class)
                    .map { SharedFilesAction.FilesLoadingSucceed(it) as SharedFilesAction }
                    .startWith(SharedFilesAction.FilesLoadingStarted)
                    .onErrorReturn { SharedFilesAction.FilesLoadingFailed(it) }
            }
        }

    override fun reduce(
        oldState: SharedFilesState,
        action: SharedFilesAction
    ): SharedFilesState = when (action) {
        // Clears any old error but keeps the previous payload, so existing items stay visible
        // while reloading.
        SharedFilesAction.FilesLoadingStarted -> oldState.copy(
            isLoading = true,
            error = null
        )
        is SharedFilesAction.FilesLoadingSucceed -> oldState.copy(
            isLoading = false,
            payload = action.payload
        )
        is SharedFilesAction.FilesLoadingFailed -> oldState.copy(
            isLoading = false,
            error = action.error
        )
    }
}
