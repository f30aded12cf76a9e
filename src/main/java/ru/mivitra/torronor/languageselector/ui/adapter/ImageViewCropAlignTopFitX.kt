/*
 * Shows its drawable pinned to the top edge and centered horizontally. The image matrix is
 * recomputed each time layout sets the view's frame, and every constructor switches the scale type
 * to MATRIX so that this matrix is the one applied.
 */
package ru.mivitra.torronor.languageselector.ui.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

class ImageViewCropAlignTopFitX : AppCompatImageView {
    constructor(context: Context) : super(context) {
        super.setScaleType(ImageView.ScaleType.MATRIX)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        super.setScaleType(ImageView.ScaleType.MATRIX)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        super.setScaleType(ImageView.ScaleType.MATRIX)
    }

    override fun setFrame(frameLeft: Int, frameTop: Int, frameRight: Int, frameBottom: Int): Boolean {
        val drawable = drawable
        if (drawable == null) {
            return super.setFrame(frameLeft, frameTop, frameRight, frameBottom)
        }
        val maxWidth = (frameRight - frameLeft).toFloat()
        val intrinsicWidth = drawable.intrinsicWidth.toFloat()
        val intrinsicHeight = drawable.intrinsicHeight.toFloat()

        // For example, a 540x1000 image in a 1080x500 frame is taller than the frame, so scale is
        // 2 and the bottom is cropped. A 500x400 image in a 1080x2000 frame keeps scale 1.
        val scale = if (maxWidth < intrinsicWidth || (frameBottom - frameTop).toFloat() < intrinsicHeight) {
            maxWidth / intrinsicWidth // scale the image to the frame width
        } else {
            1.0f // The image fits into frame, no scaling is needed
        }
        val dX = maxWidth - intrinsicWidth * scale
        val matrix = imageMatrix
        matrix.setScale(scale, scale, 0f, 0f)
        // dX centers the scaled width: in the scale 1 case, 1080 - 500 = 580 gives a 290 shift.
        // The vertical offset stays 0, so the top stays aligned.
        matrix.postTranslate(dX / 2, 0f)
        imageMatrix = matrix
        return super.setFrame(frameLeft, frameTop, frameRight, frameBottom)
    }
}
