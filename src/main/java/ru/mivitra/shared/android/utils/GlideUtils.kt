/*
 * Builds a Glide target for an ImageView whose callbacks all do nothing, so an image loaded
 * through it is fetched but never set on the view.
 */
package ru.mivitra.shared.android.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

object GlideUtils {

    fun newEmptyCustomViewTarget(view: ImageView): CustomViewTarget<ImageView, Drawable> {
        return object : CustomViewTarget<ImageView, Drawable>(view) {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                // no-op
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                // no-op
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // no-op
            }
        }
    }
}
