/*
 * Bitmap helpers that read every pixel into memory in ARGB form.
 */
package ru.mivitra.feature.chat.utils

import android.graphics.Bitmap
import android.graphics.Color

val Bitmap.isTransparent: Boolean
    get() {
        val pixels = this.pixels
        // Color.alpha(Color.TRANSPARENT) is 0, so the bitmap counts as transparent only when every
        // packed pixel int is exactly 0.
        return pixels.firstOrNull { it != Color.alpha(Color.TRANSPARENT) } == null
    }

val Bitmap.pixels: IntArray
    get() {
        val n: Int = width * height
        val pixels = IntArray(n)
        getPixels(pixels, 0, width, 0, 0, width, height)
        return pixels
    }
