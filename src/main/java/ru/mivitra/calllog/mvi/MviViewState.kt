package ru.mivitra.calllog.mvi

/**
 * Marker interface to represent ViewState.
 * A ViewState represents the full state of a view at a specified point of time.
 */
interface MviViewState
