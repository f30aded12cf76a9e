/*
 * Chains several iterables into one sequence, giving every element of the first, then of the
 * second, and so on, without copying them.
 */
package ru.mivitra.android.components.notifications.shared.helpers

import kotlin.collections.emptyList

/**
 * Iterates over the given iterables one after another.
 */
class IterateThroughLists<T: Any>(private vararg val list: Iterable<T>): Iterable<T> {

    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            val listIterator: Iterator<Iterable<T>> = list.iterator()
            /**
             * Starts on the first iterable, or on an empty iterator when none were passed, so
             * hasNext returns false at once.
             */
            var nextList: Iterator<T> = if (listIterator.hasNext()) listIterator.next().iterator() else emptyList<T>().iterator()
            override fun hasNext(): Boolean {
                if (nextList.hasNext()) return true
                // Skips empty iterables, so for (a, [], b) iteration goes from the end of a
                // straight to b.
                while (listIterator.hasNext()) {
                    nextList = listIterator.next().iterator()
                    if (nextList.hasNext()) return true
                }
                return false
            }
            /**
             * Only reads the current inner iterator, because moving on to the next iterable
             * happens in hasNext, so hasNext must be called before each next.
             */
            override fun next(): T = nextList.next()
        }
    }
}
