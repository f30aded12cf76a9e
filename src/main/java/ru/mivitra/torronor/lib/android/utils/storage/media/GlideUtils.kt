/*
 * Loads an image through Glide, downscaled to fit a square of maxSideSize and bypassing memory and
 * disk caches, returning the decoded Bitmap.
 */
package ru.mivitra.torronor.lib.android.utils.storage.media

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.ExecutionException

object GlideUtils {

    @Throws(InterruptedException::class, ExecutionException::class)
    fun scaleDownImage(context: Context, imageUri: Uri, maxSideSize: Int): Bitmap {
        // For example, a 4000x3000 image with maxSideSize 1000 becomes about 1000x750, keeping its
        // aspect ratio.
        val requestOptions = RequestOptions()
                .override(maxSideSize)
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
        // get() blocks until decoding finishes, so call this off the main thread; load failures
        // surface as ExecutionException.
        return Glide.with(context)
                .asBitmap()
                .load(imageUri)
                .apply(requestOptions)
                .submit()
                .get()
    }

}
