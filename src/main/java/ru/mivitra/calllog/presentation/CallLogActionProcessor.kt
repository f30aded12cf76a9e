/*
 * Turns call log actions into results: each action type is split off one shared stream, run
 * against the interactor on the io scheduler, and observed on the main thread. Each run first
 * emits Loading, then a Success, CallLogRequested or Error result, and interactor errors become
 * Error results instead of ending the stream.
 */
package ru.mivitra.calllog.presentation

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.mivitra.calllog.R
import ru.mivitra.calllog.domain.Interactor

class CallLogActionProcessor(private val interactor: Interactor) {

  /**
   * switchMap drops a refresh still in progress when a new request arrives; a finished refresh
   * yields CallLogRequested, not entries.
   */
  private val requestCallLogProcessor =
    ObservableTransformer<CallLogAction.RequestCalls, CallLogResult> { actions ->
      actions.switchMap {
        interactor.updateCallLogFromRemote()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .toSingleDefault<CallLogResult>(CallLogResult.CallLogRequested)
          .onErrorReturn { error -> CallLogResult.Error(R.string.call_log_loading_error) }
          .toObservable()
          .startWith(CallLogResult.Loading)
      }
    }

  /**
   * switchMap cancels the previous query, so while a search is typed only the latest tab and
   * filter reach the view.
   */
  private val loadCallLogProcessor =
    ObservableTransformer<CallLogAction.LoadCalls, CallLogResult> { actions ->
      actions.switchMap { action ->
        val getClause = if (action.filter.isNotBlank())
          // A non-blank filter runs a search; a blank one loads the whole tab through getEntries
          // with -1.
          interactor.getFilteredEntries(action.tab, action.filter)
        else interactor.getEntries(action.tab, -1)
        getClause
          .map<CallLogResult> { entries -> CallLogResult.Success(entries, action.tab) }
          .onErrorReturn { error -> CallLogResult.Error(R.string.call_log_loading_error) }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .toObservable()
          .startWith(CallLogResult.Loading)
      }
    }

  /**
   * concatMap runs removals one at a time in arrival order so none is cancelled, each emitting the
   * tab's entries returned after removal.
   */
  private val removeEntryProcessor =
    ObservableTransformer<CallLogAction.RemoveCall, CallLogResult> { actions ->
      actions.concatMap { action ->
        interactor.removeCallFromLog(action.callId, action.tab)
          .map<CallLogResult> { entries -> CallLogResult.Success(entries, action.tab) }
          .onErrorReturn { error -> CallLogResult.Error(R.string.call_log_remove_call_error) }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .toObservable()
          .startWith(CallLogResult.Loading)
      }
    }

  /**
   * publish shares one upstream subscription among the three ofType branches, so each action
   * reaches only the processor for its type.
   */
  val processors =
    ObservableTransformer<CallLogAction, CallLogResult> { actions ->
      actions.publish { shared ->
        Observable.merge<CallLogResult>(
          shared.ofType(CallLogAction.LoadCalls::class.java).compose(loadCallLogProcessor),
          shared.ofType(CallLogAction.RequestCalls::class.java).compose(requestCallLogProcessor),
          shared.ofType(CallLogAction.RemoveCall::class.java).compose(removeEntryProcessor)
        )
      }
    }
}
