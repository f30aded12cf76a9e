/*
 * Describes the MediaStore query for video albums, mirroring the image specification in columns,
 * filters and ordering while pointing at the external video URI. The repository runs its album
 * query from uri, projection, selection and sortOrder, then calls selectionOfCountFileRequest once
 * per bucket to count that bucket's videos, and it maps rows through the column names in
 * mediaColumns.
 */
package ru.torronor.gallery.data.media.album.specification

import android.net.Uri
import android.provider.MediaStore

import ru.torronor.gallery.utils.isSdkAtLeastQ

class VideoAlbumsSpecification : AlbumsSpecification {

    override val uri: Uri
        get() = contentUri

    override val selection: String
        get() = baseSelection

    override val projection: Array<String>
        get() = PROJECTION

    override val selectionArgs: Array<String>?
        get() = SELECTION_ARGS

    override val projectionOfCountFileRequest: Array<String>
        get() = arrayOf(BUCKET_ID)

    /**
     * The album id is placed directly into the SQL text, and only date_modified is filtered here;
     * the pending filter used by selection is absent.
     */
    override fun selectionOfCountFileRequest(albumId: String): String =
        "$BUCKET_ID = $albumId and $DATE_TAKEN >= 0"

    override val externalContentUri: Uri
        get() = contentUri

    override val mediaColumns: AlbumsSpecification.MediaColumns
        get() = object : AlbumsSpecification.MediaColumns {
            override val mediaId: String = MEDIA_ID
            override val bucketId: String = BUCKET_ID
            override val bucketDisplayName: String = BUCKET_DISPLAY_NAME
            override val dateTaken: String = DATE_TAKEN
            override val data: String = DATA
        }

    override val mediaType: Int
        get() = MEDIA_TYPE

    override val sortOrder: String
        get() = SORT_ORDER

    // VIDEO MEDIA
    companion object {
        private const val MEDIA_TYPE = 3

        // MEDIA COLUMNS
        private const val MEDIA_ID = "_id"
        private const val BUCKET_DISPLAY_NAME = "bucket_display_name"
        private const val BUCKET_ID = "bucket_id"
        /**
         * Despite the constant's name this is the date_modified column, shared by the sort order
         * and the count filter.
         */
        private const val DATE_TAKEN = "date_modified"
        private const val DATA = "_data"


        private val contentUri: Uri
            get() = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        private val baseSelection: String
            get() = isNotPending()

        private val PROJECTION: Array<String> = arrayOf(
            MEDIA_ID,
            BUCKET_ID,
            BUCKET_DISPLAY_NAME,
            DATE_TAKEN,
            DATA
        )

        /**
         * No selection arguments are needed because the selections have no ? placeholders.
         */
        @Suppress("KotlinConstantConditions")
        private val SELECTION_ARGS: Array<String>? = null

        private const val SORT_ORDER = "$DATE_TAKEN DESC"

        private fun isNotPending(): String {
            // From Android Q, pending files (is_pending = 1) are skipped; earlier versions instead
            // require a non-null _data column.
            return if (isSdkAtLeastQ()) "is_pending != 1" else "$DATA NOT NULL"
        }
    }
}
