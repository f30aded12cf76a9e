/*
 * Loads preview images from a bitmap, a drawable resource or a URI string through one Glide
 * pipeline into a single image view, fading each result in. All three loads share the preview
 * request options, one listener and one view target. The listener draws the result itself and
 * returns true, so Glide does not hand it to the target. A failed load still fades in to a
 * transparent drawable, while resetImage clears the view without animation.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import ru.mivitra.torronor.shared.android.view.utils.setImageDrawableWithFade
import ru.mivitra.shared.android.utils.GlideUtils

internal class MessageImageLoader(
    private val image: AppCompatImageView,
    private val glideRequestManager: RequestManager,
    private val glideRequestOptionsForPreview: RequestOptions,
    private val imageAnimDurationInMs: Int
) {

    /**
     * Shared by all three load methods, so success and failure look the same whatever the source.
     */
    private val imageLoadListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            //загрузка не удалась, однако анимация картинки все равно нужна
            animateImage(ColorDrawable(Color.TRANSPARENT))
            // Returning true marks the failure as handled, so Glide does not pass it on to the
            // target.
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            if (resource == null) {
                animateImage(ColorDrawable(Color.TRANSPARENT))
            } else {
                animateImage(resource)
            }
            // Likewise claims the resource, so the fade in animateImage is the only thing that
            // puts it on screen.
            return true
        }
    }

    /**
     * Because every load uses this one target, each new load replaces the previous request on it,
     * and only the latest image ends up shown.
     */
    private val imageEmptyCustomViewTarget = GlideUtils.newEmptyCustomViewTarget(image)

    fun loadBitmap(bitmap: Bitmap) {
        glideRequestManager
            .load(bitmap)
            .apply(glideRequestOptionsForPreview)
            .listener(imageLoadListener)
            .into(imageEmptyCustomViewTarget)
    }

    fun loadDrawableRes(@DrawableRes drawableRes: Int) {
        glideRequestManager
            .load(drawableRes)
            .apply(glideRequestOptionsForPreview)
            .listener(imageLoadListener)
            .into(imageEmptyCustomViewTarget)
    }

    fun loadUri(uri: String) {
        glideRequestManager
            .load(uri)
            .apply(glideRequestOptionsForPreview)
            .listener(imageLoadListener)
            .into(imageEmptyCustomViewTarget)
    }

    /**
     * Без анимации
     */
    fun resetImage() {
        // Sets the drawable immediately, not through the fade used for loaded images.
        image.setImageResource(android.R.color.transparent)
    }

    private fun animateImage(newDrawable: Drawable) {
        image.setImageDrawableWithFade(
            newDrawable = newDrawable,
            avatarAnimDurationInMs = imageAnimDurationInMs
        )
    }

}
