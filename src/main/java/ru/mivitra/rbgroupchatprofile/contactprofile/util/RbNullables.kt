/*
 * Joins two nullable values into a pair only when both are present.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.util

import kotlin.Pair

internal fun <A, B> pairIfNotNulls(a: A?, b: B?): Pair<A, B>? =
    if (a == null || b == null) null else Pair(a, b)
