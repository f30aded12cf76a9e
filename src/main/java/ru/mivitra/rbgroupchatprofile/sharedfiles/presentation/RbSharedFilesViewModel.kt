/*
 * Turns the LoadSharedFiles intent into loading actions and folds them into RbSharedFilesState.
 * act queries the interactor for the scope's files. It emits FilesLoadingStarted first, then one
 * success action per emitted list, and a failure action if the stream errors. reduce applies each
 * action to a copy of the previous state.
 */
package ru.mivitra.rbgroupchatprofile.sharedfiles.presentation

import io.reactivex.Observable
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.rbgroupchatprofile.sharedfiles.domain.RbSharedFilesInteractor
import ru.mivitra.rbgroupchatprofile.sharedfiles.presentation.mvi.RbSharedFilesAction
import ru.mivitra.rbgroupchatprofile.sharedfiles.presentation.mvi.RbSharedFilesIntent
import ru.mivitra.rbgroupchatprofile.sharedfiles.presentation.mvi.RbSharedFilesState
import ru.mivitra.shared.android.mvi.rx.MviViewModel

internal class RbSharedFilesViewModel(
    private val interactor: RbSharedFilesInteractor,
    private val scope: ProfileScope
) : MviViewModel<RbSharedFilesIntent, RbSharedFilesAction, RbSharedFilesState, Nothing>(
    initialState = RbSharedFilesState()
) {

    override fun act(
        state: RbSharedFilesState,
        intent: RbSharedFilesIntent
    ): Observable<RbSharedFilesAction> = when (intent) {
        // onErrorReturn sits after startWith, so an upstream error becomes a single
        // FilesLoadingFailed and the action stream then completes.
        RbSharedFilesIntent.LoadSharedFiles -> interactor
            .getSharedFiles(scope)
            .asFlowSource(RbSharedFilesIntent.LoadSharedFiles::class)
            .map<RbSharedFilesAction> { RbSharedFilesAction.FilesLoadingSucceed(it) }
            .startWith(RbSharedFilesAction.FilesLoadingStarted)
            .onErrorReturn { RbSharedFilesAction.FilesLoadingFailed(it) }
    }

    override fun reduce(
        oldState: RbSharedFilesState,
        action: RbSharedFilesAction
    ): RbSharedFilesState = when (action) {
        // Starting a load clears any previous error but keeps the old payload, so earlier files
        // stay visible while reloading. A failure likewise keeps the payload and only sets the
        // error.
        RbSharedFilesAction.FilesLoadingStarted -> oldState.copy(
            isLoading = true, error = null
        )
        is RbSharedFilesAction.FilesLoadingSucceed -> oldState.copy(
            payload = action.payload, isLoading = false
        )
        is RbSharedFilesAction.FilesLoadingFailed -> oldState.copy(
            error = action.error, isLoading = false
        )
    }

}
