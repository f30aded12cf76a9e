/*
 * Turns view intents into view states. Intents pushed into a subject are debounced, filtered,
 * mapped to dial actions, run through the action processor and folded into a state by the reducer.
 * The state stream is built once when the object is constructed and is shared, so every subscriber
 * sees the latest state.
 */
package ru.mivitra.life.dialer.presentation

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import ru.mivitra.life.dialer.common.MviViewModel
import java.util.concurrent.TimeUnit

class DialerViewModel(
    private val actionProcessor: DialActionProcessor
) : ViewModel(), MviViewModel<DialIntent, DialerViewState> {

    private val initialState: DialerViewState = DialerViewState.Idle

    /**
     * Failure keeps the previous state's data, so a failed load leaves the shown list in place.
     */
    private val reducer =
        BiFunction<DialerViewState, DialResult, DialerViewState> { prev, result ->
            when (result) {
                is DialResult.Success -> DialerViewState.Success(result.data, result.callEnabled)
                is DialResult.Failure -> DialerViewState.Failure(prev.data)
            }
        }

    /**
     * Only the first InitialIntent passes the first branch. Any later InitialIntent is dropped, so a
     * reattached view does not reload.
     */
    private val intentFilter = ObservableTransformer<DialIntent, DialIntent> { intents ->
        intents.publish { publish ->
            Observable.merge(
                // filter the initial intent
                publish.ofType(DialIntent.InitialIntent::class.java)
                    .take(1),
                // merge every other intent
                publish.filter { it !is DialIntent.InitialIntent }
            )
        }
    }

    private val intentsSubject = PublishSubject.create<DialIntent>()

    /**
     * Must stay below intentsSubject, because property initializers run in order and produceStates
     * reads the subject.
     */
    private val _states: Observable<DialerViewState> = produceStates()

    override fun processIntents(intents: Observable<DialIntent>) {
        intents.subscribe(intentsSubject)
    }

    override fun states(): Observable<DialerViewState> {
        return _states
    }

    /**
     * Debounce applies to every intent, so typing 1, 2 and 3 within 300 ms yields only one action.
     * replay(1).autoConnect(0) connects at once and replays the last state, starting with the
     * seeded Idle, to late subscribers.
     */
    private fun produceStates(): Observable<DialerViewState> =
        intentsSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .compose(intentFilter)
            .map { intent -> actionFromIntent(intent) }
            .compose(actionProcessor.processor)
            .scan(initialState, reducer)
            .replay(1)
            .autoConnect(0)

    private fun actionFromIntent(intent: DialIntent): DialAction {
        return when (intent) {
            is DialIntent.InitialIntent -> DialAction.FilterContactsAction("")
            is DialIntent.EditInputIntent -> DialAction.FilterContactsAction(intent.input)
        }
    }
}
