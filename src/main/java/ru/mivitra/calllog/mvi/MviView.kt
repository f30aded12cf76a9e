package ru.mivitra.calllog.mvi

import io.reactivex.Observable

/**
 * Interface to represent an MVI View
 * (could be an Activity, a Fragment or a custom View).
 *
 * A view is responsible for 2 things:
 * 1. Emits [MviIntent]s
 * 2. Renders a [MviViewState].
 */
interface MviView<I : MviIntent, in S : MviViewState> {
    /**
     * Emits every user intent this view produces.
     */
    fun intents(): Observable<I>
    /**
     * S is contravariant, so a view that renders a broader state type can be used where a narrower
     * one is expected.
     */
    fun render(state: S)
}
