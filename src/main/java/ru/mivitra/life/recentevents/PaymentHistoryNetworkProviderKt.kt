/*
 * Keeps the first count elements through subList, with count capped at the list size.
 */
@file:JvmName("PaymentHistoryNetworkProviderKt")

package ru.mivitra.life.recentevents

import kotlin.math.min

fun <T> List<T>.limit(count: Int): List<T> {
    return subList(
        0,
        min(count, size)
    )
}
