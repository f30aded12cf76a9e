package ru.torronor.gallery.interactors.thumbnails

import android.graphics.Bitmap
import android.net.Uri

/**
 * A small preview of one media file of a MediaStore collection; null when none can be made.
 */
interface ThumbnailProvider {
    fun provideBitmap(externalUri: Uri, mediaId: Long): Bitmap?
}
