/*
 * Pairs two values only when both are non-null; otherwise returns null.
 */
package ru.mivitra.contactprofile.util

fun <A, B> pairIfNotNulls(a: A?, b: B?): Pair<A, B>? {
    return if (a != null && b != null) {
        Pair(a, b)
    } else {
        null
    }
}
