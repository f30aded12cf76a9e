/*
 * Shows a remote image or a placeholder in one image view, cross-fading from whatever the view
 * currently shows. Every load goes through Glide into a single reusable target. Both of its
 * outcomes end in setWithFade, a failure by way of loadPlaceholder. setWithFade unwraps an earlier
 * fade so that only its final drawable becomes the start layer of the next one.
 */
package ru.mivitra.feature.sharedcontent.common

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads an image into [image] with Glide and fades it in over [animDurationInMs]; a failed load
 * and [loadPlaceholder] show [placeholderRes].
 */
class ImageLoader(
    private val image: AppCompatImageView,
    private val glideRequestManager: RequestManager,
    private val glideRequestOptions: RequestOptions,
    private val animDurationInMs: Int,
    @DrawableRes private val placeholderRes: Int
) {

    /**
     * One target for every load, so a new load replaces the previous request for this view.
     */
    private val target = object : CustomViewTarget<AppCompatImageView, Drawable>(image) {
        // A failed load shows the placeholder instead of leaving the old picture.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            loadPlaceholder()
        }

        // Nothing is taken off the view when Glide clears the request, so the last picture stays
        // visible.
        override fun onResourceCleared(placeholder: Drawable?) {
            // no-op
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            setWithFade(resource)
        }
    }

    fun loadUri(uri: String) {
        glideRequestManager
            .load(uri)
            .apply(glideRequestOptions)
            .into(target)
    }

    fun loadPlaceholder() {
        // Clearing first cancels any running load, so a late result cannot replace the
        // placeholder.
        glideRequestManager.clear(target)
        // If the drawable cannot be found, the view is left as it was.
        val placeholder = ContextCompat.getDrawable(image.context, placeholderRes) ?: return
        setWithFade(placeholder)
    }

    private fun setWithFade(newDrawable: Drawable) {
        var oldDrawable = image.drawable
        // Layer 1 of an earlier fade is the drawable it ended on, so fades never nest inside one
        // another.
        if (oldDrawable is BitmapRecycledCareTransitionDrawable) {
            oldDrawable = oldDrawable.getDrawable(1)
        }
        // When there is no drawable, or its bitmap is already recycled, the fade starts from
        // transparent.
        if (oldDrawable == null || oldDrawable is BitmapDrawable && oldDrawable.bitmap.isRecycled) {
            oldDrawable = ColorDrawable(Color.TRANSPARENT)
        }
        val transition = BitmapRecycledCareTransitionDrawable(arrayOf(oldDrawable, newDrawable))
        transition.startTransition(animDurationInMs)
        image.setImageDrawable(transition)
    }
}
