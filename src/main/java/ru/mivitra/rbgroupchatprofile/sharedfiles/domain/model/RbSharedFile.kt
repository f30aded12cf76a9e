package ru.mivitra.rbgroupchatprofile.sharedfiles.domain.model

/**
 * Sealed, so a when over Image and Video needs no else branch.
 */
internal sealed class RbSharedFile {

    abstract val id: Long
    internal data class Image(override val id: Long, val imageUrl: String) : RbSharedFile()
    internal data class Video(
        override val id: Long,
        val thumbnailUrl: String,
        val fileUrl: String
    ) : RbSharedFile()
}
