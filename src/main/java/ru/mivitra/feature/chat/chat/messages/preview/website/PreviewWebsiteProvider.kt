/*
 * Fetches a page's preview image: WebsiteInfoProvider supplies a preview image URL, which is
 * downloaded as a Bitmap and checked, and the whole chain is subscribed on the IO scheduler.
 */
package ru.mivitra.feature.chat.chat.messages.preview.website

import android.content.Context
import android.graphics.Bitmap
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.feature.chat.utils.loadAsBitmap
import ru.mivitra.feature.chat.utils.isTransparent
import ru.mivitra.torronor.shared.android.web.WebsiteInfoProvider
import timber.log.Timber

class PreviewWebsiteProvider {

    /**
     * Lazy, so the info provider is built only on the first request.
     */
    private val websiteInfoProvider by lazy { WebsiteInfoProvider() }

    fun requestPreview(context: Context, url: String): Single<Bitmap> {
        return websiteInfoProvider.requestPreviewUrl(url)
            .map { previewUrl -> previewUrl.loadAsBitmap(context) }
            .map { validateBitmap(it) }
            .doOnError { Timber.e(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Throwing inside map makes the Single fail, so a bitmap for which isTransparent is true
     * reaches subscribers as an error, not as an image.
     */
    private fun validateBitmap(bitmap: Bitmap): Bitmap {
        if (bitmap.isTransparent) throw RuntimeException("Bitmap is transparent")

        return bitmap
    }
}
