package ru.mivitra.calllog.mvi

import io.reactivex.Observable

/**
 * The view model side of an MVI screen: takes the view's intents, gives its states.
 */
interface MviViewModel<I : MviIntent, S : MviViewState> {
    fun processIntents(intents: Observable<I>)

    fun states(): Observable<S>
}
