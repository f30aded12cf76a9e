/*
 * Lets a view redraw itself from one state object of type S.
 */
package ru.mivitra.profile.mvvm

internal interface MvvmView<S : MvvmViewState> {
    fun render(state: S)
}
