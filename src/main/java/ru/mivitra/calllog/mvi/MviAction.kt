package ru.mivitra.calllog.mvi

/**
 * Marker interface to represent Action.
 * An action represents a business action triggered by the View.
 */
interface MviAction
