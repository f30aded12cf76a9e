/*
 * A shared file is either a video, with thumbnail and file URLs, or an image with one URL; both
 * carry an id.
 */
package ru.mivitra.sharedfiles.domain.model

sealed class SharedFile {
    abstract val id: Long

    data class Video(
        override val id: Long,
        val thumbnailUrl: String,
        val fileUrl: String
    ): SharedFile()

    data class Image(
        override val id: Long,
        val imageUrl: String
    ): SharedFile()
}
