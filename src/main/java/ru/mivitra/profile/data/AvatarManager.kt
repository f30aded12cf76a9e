/*
 * Produces random long identifiers drawn from 1 to 4294967295 (UInt.MAX_VALUE), both ends
 * included.
 */
package ru.mivitra.profile.data

internal object AvatarManager {

    private const val MIN_RANDOM = 1
    private val MAX_RANDOM = UInt.MAX_VALUE.toLong()
    fun generateId() = LongRange(MIN_RANDOM.toLong(), MAX_RANDOM).random()
}
