package ru.mivitra.rbgroupchat.domain

/**
 * Gives the id under which a new group avatar is uploaded.
 */
interface RbAvatarManager {
    fun generateId(): Long
}
