/*
 * Describes the media store query for the video rows of one album. It uses the shared files table,
 * reads five columns, filters on album bucket and media type, and sorts by modification date,
 * newest first.
 */
package ru.torronor.gallery.data.media.image.specification

import android.net.Uri
import android.provider.MediaStore

internal class VideoItemsSpecification : ItemsSpecification {
    override fun getUri(): Uri = URI

    override fun getProjection(): Array<String> = PROJECTION

    override fun getSelection(): String = SELECTION

    override fun getSortOrder(): String = SORT_ORDER

    /**
     * Order matters here: albumId fills the bucket placeholder in SELECTION and the video type
     * fills the media type placeholder.
     */
    override fun getSelectionArgs(albumId: String): Array<String> {
        return arrayOf(albumId, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
    }

    override fun getMediaType(): Int = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO

    override fun getMediaColumns(): ItemsSpecification.MediaColumns = VideoMediaColumns()

    /**
     * This is the video content URI, not the files-table URI that getUri returns for the query.
     */
    override val externalContentUri: Uri
        get() = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

    companion object {
        private val URI: Uri = MediaStore.Files.getContentUri("external")
        private val PROJECTION = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE
        )
        private val SELECTION =
            MediaStore.Files.FileColumns.BUCKET_ID + "=? AND ${MediaStore.Files.FileColumns.MEDIA_TYPE}=?"
        private val SORT_ORDER =
            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
    }
}
