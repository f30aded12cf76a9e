package ru.mivitra.life.dialer.common

import io.reactivex.Observable

/** A screen: it sends the user's intents and renders the states it is given. */
interface MviView<I : Any, S : MviViewState> {

    fun intents(): Observable<I>

    fun render(state: S)
}
