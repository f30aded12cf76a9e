package ru.mivitra.shared.android.mvi.rx

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlin.reflect.KClass

/**
 * The view model of an MVI screen: each posted [INTENT] is turned by [act] into a stream of
 * [ACTION]s, each action is folded by [reduce] into a new [STATE] (on the main thread, one at a
 * time) and may publish a one-off [SUBSCRIPTION] for the view.
 */
abstract class MviViewModel<INTENT : Any, ACTION : Any, STATE : Any, SUBSCRIPTION : Any>(
    initialState: STATE
) : ViewModel() {

    private val intents = PublishSubject.create<INTENT>()
    private val states = BehaviorSubject.createDefault(initialState)
    private val subscriptions = PublishSubject.create<SUBSCRIPTION>()
    private val disposables = CompositeDisposable()

    val currentState: STATE get() = states.value!!

    init {
        disposables.add(
            intents.flatMap { intent -> act(currentState, intent).observeOn(AndroidSchedulers.mainThread()) }
                .subscribe { action ->
                    val state = reduce(currentState, action)
                    states.onNext(state)
                    (publishSubscription(state, action) as SUBSCRIPTION?)?.let(subscriptions::onNext)
                }
        )
    }

    /** Whether an intent has come yet. */
    var started = false
        private set

    fun postIntent(intent: INTENT) = intents.onNext(intent).also { started = true }

    fun observeStates(): Observable<STATE> = states

    fun observeSubscriptions(): Observable<SUBSCRIPTION> = subscriptions

    protected abstract fun act(state: STATE, intent: INTENT): Observable<out ACTION>

    /** An action that the screen doesn't fold leaves the state as it is. */
    protected open fun reduce(oldState: STATE, action: ACTION): STATE = oldState

    /** Most actions publish nothing (null): the view is told only through the state. */
    protected open fun publishSubscription(state: STATE, action: ACTION): SUBSCRIPTION? = null

    /** Ends this stream when an intent of [intentClass] comes again: only the newest load runs. */
    protected fun <T : Any> Observable<T>.asFlowSource(intentClass: KClass<out INTENT>): Observable<T> =
        takeUntil(intents.filter { intentClass.isInstance(it) })

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
