package ru.torronor.gallery.data.media.album.specification

import android.net.Uri

/**
 * What AlbumRepositoryImpl queries for one kind of media: the rows of every album, and the
 * count of one album's files.
 */
interface AlbumsSpecification {
    val uri: Uri
    val selection: String
    val projection: Array<String>
    val selectionArgs: Array<String>?
    val projectionOfCountFileRequest: Array<String>
    val externalContentUri: Uri
    val mediaColumns: MediaColumns
    val mediaType: Int
    val sortOrder: String

    fun selectionOfCountFileRequest(albumId: String): String

    /**
     * The names of the columns MediaMapper reads.
     */
    interface MediaColumns {
        val mediaId: String
        val bucketId: String
        val bucketDisplayName: String
        val dateTaken: String
        val data: String
    }
}
