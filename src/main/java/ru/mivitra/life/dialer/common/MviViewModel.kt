package ru.mivitra.life.dialer.common

import io.reactivex.Observable

/** Turns a view's intents into its states. */
interface MviViewModel<I : Any, S : MviViewState> {

    fun processIntents(intents: Observable<I>)

    fun states(): Observable<S>
}
