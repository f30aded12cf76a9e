@file:JvmName("PathUtils")

package ru.mivitra.android.components.notifications.shared.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.ExecutionException

/**
 * Loads the image at this path as a circle-cropped bitmap; null for a null or empty path.
 */
@Throws(InterruptedException::class, ExecutionException::class)
fun String?.loadAsBitmap(context: Context): Bitmap? {
    if (this.isNullOrEmpty()) return null
    // submit().get() blocks until the load finishes. Glide rejects this wait on the main thread,
    // so call it from a background thread.
    return Glide.with(context)
        .asBitmap()
        .load(this)
        .apply(RequestOptions.circleCropTransform())
        .submit()
        .get()
}
