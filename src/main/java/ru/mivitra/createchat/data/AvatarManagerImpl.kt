/*
 * Supplies avatar ids drawn uniformly at random from 0 to 100000 inclusive, as Long.
 */
package ru.mivitra.createchat.data

import kotlin.random.Random
import ru.mivitra.createchat.domain.AvatarManager

@Suppress("MagicNumber")
object AvatarManagerImpl : AvatarManager {

    private const val MAX_RANDOM = 100000

    override fun generateId(): Long = (0..MAX_RANDOM).random(Random.Default).toLong()
}
