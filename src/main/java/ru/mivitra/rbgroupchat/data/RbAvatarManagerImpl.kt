/*
 * Generates avatar ids as random whole numbers from 0 to 100000 inclusive, returned as Long.
 */
package ru.mivitra.rbgroupchat.data

import ru.mivitra.rbgroupchat.domain.RbAvatarManager

internal object RbAvatarManagerImpl : RbAvatarManager {

    private const val MAX_RANDOM = 100000

    override fun generateId() = (0..MAX_RANDOM).random().toLong()
}
