/*
 * Builds MINI_KIND thumbnails with the deprecated MediaStore thumbnail API, choosing the video or
 * image table by the collection URI.
 */
package ru.torronor.gallery.interactors.thumbnails

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

import timber.log.Timber

/**
 * Thumbnails before Android Q, from MediaStore's thumbnail tables.
 */
class LegacyGalleryThumbnailProvider(
    private val contentResolver: ContentResolver
) : ThumbnailProvider {

    @Suppress("DEPRECATION")
    override fun provideBitmap(externalUri: Uri, mediaId: Long): Bitmap? {
        // Any exception is logged with its message and becomes null, the same result as a missing
        // thumbnail.
        return runCatching {
            // Only the exact video collection URI picks video thumbnails. Any other URI is looked
            // up as an image.
            if (externalUri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) {
                MediaStore.Video.Thumbnails.getThumbnail(contentResolver, mediaId, MediaStore.Video.Thumbnails.MINI_KIND, null)
            } else {
                MediaStore.Images.Thumbnails.getThumbnail(contentResolver, mediaId, MediaStore.Images.Thumbnails.MINI_KIND, null)
            }
        }.onFailure { Timber.tag("PP/GALLERY").e("provideBitmap(): \"${it.localizedMessage}\"") }.getOrNull()
    }
}
