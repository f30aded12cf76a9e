/*
 * Marker interface with no members that bounds the state type a view renders.
 */
package ru.mivitra.profile.mvvm

interface MvvmViewState
