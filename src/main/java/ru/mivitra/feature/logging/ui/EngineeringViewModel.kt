/*
 * Drives the engineering screen through MviViewModel: act turns each Intent into an Observable of
 * Actions, and reduce folds each Action into the next State, starting from Idle. Sending logs
 * first emits Zipping, then either the zip result or a failure. Syncing tags pushes the enabled
 * tags to the logger as a side effect.
 */
package ru.mivitra.feature.logging.ui

import io.reactivex.Observable
import ru.mivitra.feature.logging.domain.EngineerLogger
import ru.mivitra.feature.logging.domain.ZipLogsUseCase
import ru.mivitra.feature.logging.ui.Engineering.Action
import ru.mivitra.feature.logging.ui.Engineering.Intent
import ru.mivitra.feature.logging.ui.Engineering.State
import ru.mivitra.shared.android.mvi.rx.MviViewModel
import timber.log.Timber

class EngineeringViewModel(
    private val zipLogsUseCase: ZipLogsUseCase,
    private val engineerLogger: EngineerLogger
) : MviViewModel<Intent, Action, State, Nothing>(State.Idle) {

    override fun act(state: State, intent: Intent): Observable<out Action> {
        Timber.tag("EngineeringMVI").d("act ${state.javaClass.simpleName} -> ${intent.javaClass.simpleName}")
        return when (intent) {
            Intent.Idle -> Observable.just(Action.None)
            is Intent.SendLogs -> zipLogsUseCase.maybe()
                .toObservable()
                .map<Action> { Action.ZipComplete(it) }
                .startWith(Action.Zipping)
                .onErrorReturn { Action.ZipFailed(it) }
            is Intent.SyncTags -> {
                // The tags are applied as soon as act runs, and the None action that follows
                // returns the screen to Idle.
                engineerLogger.setTags(intent.enabledTags)
                Observable.just(Action.None)
            }
        }
    }

    override fun reduce(oldState: State, action: Action): State {
        Timber.tag("EngineeringMVI").d("reduce ${oldState.javaClass.simpleName} -> ${action.javaClass.simpleName}")
        return when (action) {
            // Both None and ZipFailed reset the screen to Idle, so the error itself is not kept in
            // the state.
            Action.None -> State.Idle
            is Action.SendLogs -> State.SendingLogs
            is Action.Zipping -> State.Zipping
            is Action.ZipComplete -> State.ShareZip(action.file)
            is Action.ZipFailed -> State.Idle
        }
    }
}
