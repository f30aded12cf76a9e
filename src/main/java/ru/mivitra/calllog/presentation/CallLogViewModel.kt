/*
 * Turns a stream of user intents into a stream of view states. Intents pushed into one subject are
 * mapped to actions and passed through the action processor's transformer. The resulting outcomes
 * are then reduced into states, starting from Idle. The latest state is cached and replayed to
 * each new subscriber.
 */
package ru.mivitra.calllog.presentation

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import ru.mivitra.calllog.mvi.MviViewModel

class CallLogViewModel(private val actionProcessor: CallLogActionProcessor) :
    ViewModel(), MviViewModel<CallLogIntent, CallLogViewState> {

    /**
     * Bridge between the view's intent stream and the state pipeline, which is built once when the
     * view model is constructed.
     */
    private val intentsSubject = PublishSubject.create<CallLogIntent>()

    /**
     * Subscribing the subject to the stream also forwards termination: if the given stream
     * completes or errors, the subject ends and no further states are produced.
     */
    override fun processIntents(intents: Observable<CallLogIntent>) {
        intents.subscribe(intentsSubject)
    }

    override fun states(): Observable<CallLogViewState> = statesSubject

    /**
     * autoConnect(0) connects at once, so the chain runs even before any view subscribes.
     * replay(1) hands a subscribing view the latest state; before any result arrives, that state
     * is Idle, because scan emits its seed first.
     */
    private fun createStatesSubject(): Observable<CallLogViewState> =
        intentsSubject
            .compose(intentFilter)
            .map(::actionFromIntent)
            .compose(actionProcessor.processors)
            .scan<CallLogViewState>(CallLogViewState.Idle(), reducer)
            .replay(1)
            .autoConnect(0)

    /**
     * publish shares one upstream subscription between the two branches; merging them lets every
     * intent through, InitialIntent or not.
     */
    private val intentFilter: ObservableTransformer<CallLogIntent, CallLogIntent> =
        ObservableTransformer { intents ->
            intents.publish { publishedIntents ->
                Observable.merge(
                    publishedIntents.ofType(CallLogIntent.InitialIntent::class.java),
                    publishedIntents.filter { it !is CallLogIntent.InitialIntent }
                )
            }
        }

    /**
     * Search always loads the ALL tab with the query, while SelectTabIntent and RemoveCallIntent
     * carry their own tab.
     */
    private fun actionFromIntent(intent: CallLogIntent): CallLogAction {
        return when (intent) {
            is CallLogIntent.InitialIntent -> CallLogAction.LoadCalls(Tabs.ALL)
            is CallLogIntent.SelectTabIntent -> CallLogAction.LoadCalls(intent.tab)
            is CallLogIntent.Search -> CallLogAction.LoadCalls(Tabs.ALL, intent.query)
            is CallLogIntent.RemoveCallIntent -> CallLogAction.RemoveCall(intent.id, intent.tab)
            is CallLogIntent.RequestCallLog -> CallLogAction.RequestCalls
        }
    }

    private val reducer =
            BiFunction { previousState: CallLogViewState, result: CallLogResult ->
                when (result) {
                    is CallLogResult.Success -> {
                        // The tab is taken from the result, so the state shows the selected tab.
                        CallLogViewState.LoadSuccess(
                            result.tabs,
                            result.data
                        )
                    }
                    is CallLogResult.Loading -> {
                        // Loading and Failure keep the previous tab: for example, LoadSuccess on
                        // MISSED followed by a Loading result yields Loading(MISSED).
                        CallLogViewState.Loading(
                            previousState.tab
                        )
                    }
                    is CallLogResult.Error -> {
                        CallLogViewState.Failure(
                            previousState.tab,
                            result.message
                        )
                    }
                    is CallLogResult.CallLogRequested -> {
                        // Drops the current tab, since NeedRefreshLog always reports ALL.
                        CallLogViewState.NeedRefreshLog()
                    }
                }
            }

    // Declared last so that intentFilter and reducer are initialized before use
    private val statesSubject: Observable<CallLogViewState> = createStatesSubject()
}
