package ru.mivitra.calllog.mvi

/**
 * Marker interface that represents a result of a business action.
 */
interface MviResult
