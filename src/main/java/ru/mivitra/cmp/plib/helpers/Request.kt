/*
 * Formats request ids as uppercase hex padded to eight digits, with a "RID:" log prefix that is
 * empty for -1.
 */
package ru.mivitra.cmp.plib.helpers

val Long.asRidHex
    get() = toString(16).uppercase().padStart(8, '0')

val Long.asRidPrefix
    get() = if (this == -1L) "" else "RID:$asRidHex: "

internal fun<T> request(action: (requestId: Long)->T) = action(RequestIdProvider.next)
