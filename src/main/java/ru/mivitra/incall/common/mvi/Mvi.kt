package ru.mivitra.incall.common.mvi

import io.reactivex.Observable

/** An intent of the user that a screen hands to its view model. */
interface MviIntent

/** A screen's view model: takes the view's intents and gives the screen's states. */
interface MviViewModel<I : MviIntent, S> {
    fun processIntents(intents: Observable<I>)

    fun states(): Observable<S>
}

/** A screen: its intents go to the view model, each state it gets is rendered. */
interface MviView<I : MviIntent, S> {
    fun intents(): Observable<I>

    fun render(state: S)
}
