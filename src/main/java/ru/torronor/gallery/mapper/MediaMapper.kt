/*
 * Converts the cursor's current row into an album or gallery-item model, taking column names and
 * the collection URI from the given specification. Both methods key on the media id. If it reads
 * as null, the row yields null. Otherwise the id is appended to the specification's collection URI
 * to form that media's own content URI. The cursor must already be positioned on the row to read.
 */
package ru.torronor.gallery.mapper

import android.content.ContentUris
import android.database.Cursor
import android.provider.MediaStore.Files.FileColumns

import ru.torronor.gallery.data.media.album.specification.AlbumsSpecification
import ru.torronor.gallery.data.media.image.specification.ItemsSpecification
import ru.torronor.gallery.models.local.AlbumModel
import ru.torronor.gallery.models.local.ItemModel
import ru.torronor.gallery.utils.getLongValueOrNull
import ru.torronor.gallery.utils.getStringValue

import timber.log.Timber

object MediaMapper {

    private const val DEFAULT_VALUE = ""

    /**
     * countFiles is not read from the cursor; the caller supplies it, and it is stored as decimal
     * text, so 12 becomes "12".
     */
    fun toAlbum(
        cursor: Cursor,
        specification: AlbumsSpecification,
        countFiles: Int
    ): AlbumModel? {
        return cursor.getLongValueOrNull(specification.mediaColumns.mediaId)?.let { mediaId ->
            val bucketId = cursor.getStringValue(specification.mediaColumns.bucketId, DEFAULT_VALUE)
            val bucketDisplayName =
                cursor.getStringValue(specification.mediaColumns.bucketDisplayName, DEFAULT_VALUE)
            val bucketDateTaken = cursor.getStringValue(specification.mediaColumns.dateTaken, DEFAULT_VALUE)
            val externalContentUri = specification.externalContentUri
            // The album's mediaUri points at the one media row this cursor position describes,
            // such as a cover entry for the bucket.
            val contentUri = ContentUris.withAppendedId(specification.externalContentUri, mediaId)

            Timber.tag("PP/GALLERY").v("toAlbum(): bucketId=$bucketId; mediaId=$mediaId; " +
                    "name=$bucketDisplayName; externalContentUri=$externalContentUri; contentUri=$contentUri")

            // This return exits toAlbum itself from inside the let lambda. The outer return only
            // ever sees a null id.
            return AlbumModel(
                bucketId = bucketId,
                name = bucketDisplayName,
                countFiles = "$countFiles",
                taken = bucketDateTaken,
                mediaType = specification.mediaType,
                mediaUri = contentUri,
                externalContentUri = externalContentUri,
                mediaId = mediaId
            )
        }
    }

    fun toItem(
        cursor: Cursor,
        specification: ItemsSpecification
    ): ItemModel? {
        return cursor.getLongValueOrNull(specification.getMediaColumns().mediaId)?.let { mediaId ->
            val externalContentUri = specification.externalContentUri
            // Built on the specification's collection: video or images by its media type.
            val contentUri = ContentUris.withAppendedId(externalContentUri, mediaId)

            Timber.tag("PP/GALLERY").v("toItem(): mediaId=$mediaId; externalContentUri=$externalContentUri")

            return ItemModel(
                mediaId = mediaId,
                externalContentUri = externalContentUri,
                mediaUri = contentUri,
                isVideo = specification.getMediaType() == FileColumns.MEDIA_TYPE_VIDEO,
                isSelected = false
            )
        }
    }
}
