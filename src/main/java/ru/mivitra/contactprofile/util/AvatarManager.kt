/*
 * Produces a random Long id from 0 through MAX_RANDOM inclusive.
 */
package ru.mivitra.contactprofile.util

object AvatarManager {
    private const val MAX_RANDOM = 100_000

    fun generateId(): Long = (0..MAX_RANDOM).random().toLong()
}
