/*
 * Converts avatar hashes between a Long and an eight-digit uppercase hex string; a string that
 * cannot be parsed becomes 0.
 */
package ru.mivitra.cmp.plib.helpers

val Long.avatarHashToString : String
    get() = toString(16)
        .padStart(8,'0')
        .uppercase()
        .takeLast(8)

val String.avatarHashToLong : Long
    get() = toLongOrNull(16) ?: 0
