/*
 * Stand-in for chrisbanes' PhotoView (served only by JitPack): the full-screen viewer's image
 * view. It shows its image like an ImageView, fitted to the view; pinch zoom is not part of it.
 */
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        if (attrs == null) scaleType = ScaleType.FIT_CENTER
    }
}
