/*
 * Models a shared file as either an image or a video, each carrying a numeric id.
 */
package ru.mivitra.rbgroupchatprofile.sharedfiles.domain.model

sealed class RbSharedFile {

    abstract val id: Long
    data class Image(override val id: Long, val imageUrl: String) : RbSharedFile()
    data class Video(
        override val id: Long,
        val thumbnailUrl: String,
        val fileUrl: String
    ) : RbSharedFile()
}
