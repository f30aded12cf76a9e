/*
 * Contract for a component that accepts intents of one type, bounded to Intent subclasses.
 */
package ru.mivitra.finances.domain.common

interface IntentProcessor<T : Intent> {
    fun processIntent(intent: T)
}
