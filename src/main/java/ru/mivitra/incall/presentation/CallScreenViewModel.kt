/*
 * Drives a call screen in a model-view-intent style: screen intents are turned into call commands
 * for a CallInteractor, and the interactor's call events are folded into view states. Commands go
 * out through commandPublisher, which reaches the interactor only when the first InitialIntent is
 * handled. Events come back through source.states(), are reduced with scan and are pushed into
 * _states, which states() exposes. The latest reduced state is also read back directly to choose
 * commands, in onStart, onStop and handleAcceptIntent. processIntents starts both streams, and
 * onDestroy or onCleared ends them.
 */
package ru.mivitra.incall.presentation

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.mivitra.calllib.CallInteractor
import ru.mivitra.calllib.call.CallInfo
import ru.mivitra.incall.common.mvi.MviViewModel
import timber.log.Timber

class CallScreenViewModel(private val source: CallInteractor) : ViewModel(), MviViewModel<CallScreenIntent, CallScreenViewState> {
    companion object {
        private val TAG = "SIP_CALL.VM"
    }

    /**
     * Holds the last reduced state, so new subscribers to states() get it at once and value can be
     * read synchronously; it stays null until scan emits.
     */
    private val _states = BehaviorSubject.create<CallScreenViewState>()
    private val disposables = CompositeDisposable()

    /**
     * Seed for scan, read each time processCallStates runs; the reducer replaces it on
     * Disconnected.
     */
    private var initialState: CallScreenViewState = CallScreenViewState.Idle(
        CallInfo(null, null, null, null, 0L, 0L, false, false, null, false, false, false, false, false, false, false)
    )
    /**
     * A PublishSubject passes a command only to its current subscribers and keeps none for later
     * ones.
     */
    private val commandPublisher: PublishSubject<CallInteractor.CallCommand> = PublishSubject.create()
    /**
     * publish shares one upstream subscription between both branches, and take(1) lets only the
     * first InitialIntent of each processIntents call through, so processCommands is not called
     * again with the same subject.
     */
    private val intentFilter: ObservableTransformer<CallScreenIntent, CallScreenIntent> =
        ObservableTransformer { intents ->
            intents.publish { shared ->
                Observable.merge(
                    shared.ofType(CallScreenIntent.InitialIntent::class.java).take(1),
                    shared.filter { it !is CallScreenIntent.InitialIntent }
                )
            }
        }

    /**
     * Most branches ignore previousState; Error and ChooseSpeaker carry previousState.callState
     * forward. The toggle and callee-info branches force TALKING only when isInCall is true; for
     * example, a MuteToggled with isInCall false after a RINGING state gives Ongoing(info,
     * RINGING).
     */
    private val reducer = BiFunction<CallScreenViewState, CallInteractor.CallEvent, CallScreenViewState> { previousState, result ->
        Timber.tag(TAG).d("Call callState received $result ${result.callInfo}")
        when (result) {
            is CallInteractor.CallEvent.Error -> CallScreenViewState.Error(result.callInfo, previousState.callState)
            is CallInteractor.CallEvent.Idle -> CallScreenViewState.Idle(result.callInfo)
            is CallInteractor.CallEvent.Preparing -> CallScreenViewState.Idle(result.callInfo)
            is CallInteractor.CallEvent.AnswerAsap -> CallScreenViewState.AnswerAsap(result.callInfo)
            is CallInteractor.CallEvent.Disconnected -> {
                // Storing this state as the new seed means that if processIntents runs again after
                // onDestroy, scan restarts from the disconnected state rather than from Idle.
                initialState =
                    CallScreenViewState.Ongoing(result.callInfo, CallScreenViewState.CallState.DISCONNECTED)
                initialState
            }

            is CallInteractor.CallEvent.Calling -> CallScreenViewState.Ongoing(
                result.callInfo,
                CallScreenViewState.CallState.CALLING
            )

            is CallInteractor.CallEvent.Connecting -> CallScreenViewState.Ongoing(
                result.callInfo,
                CallScreenViewState.CallState.CONNECTING
            )

            is CallInteractor.CallEvent.Ringing -> CallScreenViewState.Ongoing(
                result.callInfo,
                CallScreenViewState.CallState.RINGING
            )

            is CallInteractor.CallEvent.Ongoing -> CallScreenViewState.Ongoing(
                result.callInfo,
                CallScreenViewState.CallState.TALKING,
            )

            is CallInteractor.CallEvent.MuteToggled -> {
                CallScreenViewState.Ongoing(
                    result.callInfo,
                    if (result.isInCall) CallScreenViewState.CallState.TALKING else previousState.callState
                )
            }

            is CallInteractor.CallEvent.SpeakerToggled -> {
                CallScreenViewState.Ongoing(
                    result.callInfo,
                    if (result.isInCall) CallScreenViewState.CallState.TALKING else previousState.callState
                )
            }

            is CallInteractor.CallEvent.ChooseSpeaker -> CallScreenViewState.ChooseSpeaker(
                result.callInfo,
                previousState.callState
            )


            is CallInteractor.CallEvent.GotCalleeInfo -> {
                CallScreenViewState.Ongoing(
                    result.callInfo,
                    if (result.isInCall) CallScreenViewState.CallState.TALKING else previousState.callState
                )
            }

            is CallInteractor.CallEvent.FeedSizeDetermined -> CallScreenViewState.Ongoing(
                result.callInfo,
                CallScreenViewState.CallState.TALKING, true
            )
        }
    }

    override fun states(): Observable<CallScreenViewState> {
        return _states
    }

    /**
     * The call-state subscription starts before intents are read, so _states may already hold a
     * value when the first intent arrives. Each call adds two subscriptions to disposables, so
     * calling it twice without onDestroy runs duplicate streams.
     */
    override fun processIntents(intents: Observable<CallScreenIntent>) {
        processCallStates()

        val disposable = intents.compose(intentFilter)
            .doOnNext { Timber.tag(TAG).d("received an intent: $it") }
            .subscribe(this::processIntent)

        disposable.addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * The check uses the last reduced state; before any state exists, isVideoCall is false and no
     * command is sent.
     */
    fun onStart() {
        if (isVideoCall()) issueCallCommand(CallScreenIntent.StartVideoStream)
    }

    fun onStop() {
        if (isVideoCall()) issueCallCommand(CallScreenIntent.StopVideoStream)
    }

    private fun isVideoCall() = _states.value?.callInfo?.isVideo ?: false

    /**
     * clear() disposes the current subscriptions but leaves the container usable, so
     * processIntents can subscribe again; onCleared uses dispose(), after which any new additions
     * are disposed at once.
     */
    fun onDestroy() {
        disposables.clear()
    }

    private fun processIntent(intent: CallScreenIntent) {
        if (intent is CallScreenIntent.InitialIntent) {
            // Only from this point does the interactor receive commandPublisher; commands emitted
            // earlier are not replayed.
            source.processCommands(commandPublisher)
        } else {
            issueCallCommand(intent)
        }
    }

    /**
     * Maps each intent one to one onto a command; InitialIntent and any intent not listed throw
     * IllegalArgumentException, which is why processIntent routes InitialIntent elsewhere.
     */
    private fun issueCallCommand(intent: CallScreenIntent) {
        val command = when (intent) {
            CallScreenIntent.Decline -> CallInteractor.CallCommand.Decline
            CallScreenIntent.Accept -> handleAcceptIntent()
            CallScreenIntent.ToggleMute -> CallInteractor.CallCommand.ToggleMute
            CallScreenIntent.SwitchSpeaker -> CallInteractor.CallCommand.ToggleSpeaker
            CallScreenIntent.SwitchPhone -> CallInteractor.CallCommand.TogglePhone
            CallScreenIntent.SwitchBt -> CallInteractor.CallCommand.ToggleBt
            CallScreenIntent.ChooseSpeaker -> CallInteractor.CallCommand.ChooseSpeaker
            CallScreenIntent.Hangup -> CallInteractor.CallCommand.Hangup
            CallScreenIntent.ToggleCamera -> CallInteractor.CallCommand.ToggleCamera
            is CallScreenIntent.SetFeed -> {
                CallInteractor.CallCommand.SetFeedView(intent.surface)
            }

            CallScreenIntent.StopFeed -> {
                CallInteractor.CallCommand.StopFeed

            }

            CallScreenIntent.StopPreview -> {
                CallInteractor.CallCommand.StopPreview
            }

            is CallScreenIntent.SetPreview -> {
                CallInteractor.CallCommand.SetPreviewView(intent.surface)
            }

            CallScreenIntent.StopVideoStream -> CallInteractor.CallCommand.StopVideoStream
            CallScreenIntent.StartVideoStream -> CallInteractor.CallCommand.StartVideoStream

            else -> throw IllegalArgumentException("Call command not supported")
        }
        commandPublisher.onNext(command)
    }

    /**
     * Picks ConnectIncomingAsap only when the last state's callState is CONNECTING; for any other
     * state, or when no state has arrived yet (lastState null), it returns Accept.
     */
    private fun handleAcceptIntent(): CallInteractor.CallCommand {
        val lastState = _states.value
        lastState?.let { Timber.tag(TAG).d("lastState $lastState") }
        return ((if (lastState?.callState == CallScreenViewState.CallState.CONNECTING) {
            CallInteractor.CallCommand.ConnectIncomingAsap
        } else {
            CallInteractor.CallCommand.Accept
        })
            ?: CallInteractor.CallCommand.Accept)
    }

    /**
     * scan emits the seed first, so states() receives initialState as soon as this subscribes.
     * Then each event is reduced on the main thread, which is also where initialState gets
     * rewritten.
     */
    private fun processCallStates() {
        val disposable = source.states()
            .observeOn(AndroidSchedulers.mainThread())
            .scan(initialState, reducer)
            .doOnNext { Timber.tag(TAG).d("processCallStates() onNext: $it") }
            .doOnDispose { Timber.tag(TAG).d("processCallStates() doOnDispose") }
            .doOnError { Timber.tag(TAG).e(it, "processCallStates() doOnError") }
            .doOnComplete { Timber.tag(TAG).d("processCallStates() doOnComplete") }
            .subscribe(_states::onNext)

        disposable.addTo(disposables)
    }
}
