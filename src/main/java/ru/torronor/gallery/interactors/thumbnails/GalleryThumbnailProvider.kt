/*
 * Loads a 160×160 thumbnail for one media row by appending its id to a collection URI and asking
 * the ContentResolver for it. Any failure is logged and turned into a null result.
 */
package ru.torronor.gallery.interactors.thumbnails

import android.content.ContentResolver
import android.content.ContentUris
import android.graphics.Bitmap
import android.net.Uri
import android.util.Size

import timber.log.Timber

class GalleryThumbnailProvider(
    private val contentResolver: ContentResolver
) : ThumbnailProvider {

    override fun provideBitmap(
        externalUri: Uri,
        mediaId: Long
    ): Bitmap? {
        // runCatching catches every exception, not only I/O errors, so callers never see a throw
        // and must handle null.
        return runCatching {
            Timber.tag("PP/GALLERY").v("provideBitmap($externalUri, $mediaId)")
            loadThumbnail(externalUri, mediaId)
        }.onFailure { Timber.tag("PP/GALLERY").e("provideBitmap(): \"${it.localizedMessage}\"") }.getOrNull()
    }

    private fun loadThumbnail(externalContentUri: Uri, mediaId: Long): Bitmap {
        val mediaUri = ContentUris.withAppendedId(externalContentUri, mediaId)
        return contentResolver.loadThumbnail(mediaUri, Size(160, 160), null)
    }
}
