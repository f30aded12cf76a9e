/*
 * Hands out a random id from 0 to 100000, both ends included, as a Long.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.util

internal object RbAvatarManager {
    private const val MAX_RANDOM = 100_000

    fun generateId(): Long = (0..MAX_RANDOM).random().toLong()
}
