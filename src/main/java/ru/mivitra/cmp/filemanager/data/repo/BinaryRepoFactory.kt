/*
 * Maps a binary to the singleton repository of its concrete kind.
 */
package ru.mivitra.cmp.filemanager.data.repo

import ru.mivitra.cmp.filemanager.core.models.AccountAvatar
import ru.mivitra.cmp.filemanager.core.models.BinaryResource
import ru.mivitra.cmp.filemanager.core.models.ChatAvatar
import ru.mivitra.cmp.filemanager.core.models.ChatMessageFile
import ru.mivitra.cmp.filemanager.core.models.ProfileAvatar

/**
 * The repository of a binary's kind.
 */
object BinaryRepoFactory {

    /**
     * The cast cannot be checked at runtime because of erasure. The branches are tried in order,
     * and a kind that is not listed throws IllegalArgumentException instead of returning a
     * repository.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : BinaryResource> provideRepo(binary: T): BinaryRepo<T> = when (binary) {
        is AccountAvatar -> AccountAvatarRepo.getInstance()
        is ProfileAvatar -> ProfileAvatarRepo.getInstance()
        is ChatAvatar -> ChatAvatarRepo.getInstance()
        is ChatMessageFile -> ChatMessageFilesRepo.getInstance()
        else -> throw IllegalArgumentException("No repository for ${binary.javaClass.simpleName}")
    } as BinaryRepo<T>
}
