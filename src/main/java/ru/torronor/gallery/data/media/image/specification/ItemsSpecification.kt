/*
 * Describes one MediaStore query for the files of an album: where to query, which columns to read,
 * the filter with arguments built from the album id, and the sort order. It also gives the media
 * type and the column names the mapper reads. ImageMediaColumns and VideoMediaColumns both name
 * the same two Files columns.
 */
package ru.torronor.gallery.data.media.image.specification

import android.net.Uri
import android.provider.MediaStore

/**
 * What ItemsRepositoryImpl queries for one kind of media in one album.
 */
interface ItemsSpecification {
    val externalContentUri: Uri

    fun getUri(): Uri

    fun getProjection(): Array<String>

    fun getSelection(): String

    fun getSortOrder(): String

    fun getSelectionArgs(albumId: String): Array<String>

    fun getMediaType(): Int

    fun getMediaColumns(): MediaColumns

    /**
     * The names of the columns MediaMapper reads.
     */
    interface MediaColumns {
        val mediaId: String
        val data: String
    }
}

internal class ImageMediaColumns : ItemsSpecification.MediaColumns {
    override val mediaId: String = MediaStore.Files.FileColumns._ID
    override val data: String = MediaStore.Files.FileColumns.DATA
}

internal class VideoMediaColumns : ItemsSpecification.MediaColumns {
    override val mediaId: String = MediaStore.Files.FileColumns._ID
    override val data: String = MediaStore.Files.FileColumns.DATA
}
