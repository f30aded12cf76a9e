/*
 * Maps a Boolean to a Short of 1 or 0, and any nonzero Short back to true.
 */
package ru.mivitra.cmp.plib.helpers

val Boolean.asZeroOrOne
    get() = if (this) 1.toShort() else 0.toShort()

val Short.zeroOrOneToBoolean : Boolean
    get() = this != 0.toShort()
