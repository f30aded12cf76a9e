package ru.mivitra.calllog.mvi

/**
 * Marker interface to represent Intent.
 * An Intent represents a User Intent, they can be compared to user actions.
 * They help to clarify which action is processed in the middle layer (the reducer)
 */
interface MviIntent
