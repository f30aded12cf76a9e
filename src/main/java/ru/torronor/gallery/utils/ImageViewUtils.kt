/*
 * Loads a bitmap into this image view through Glide with a cross-fade, tied to the view's context.
 */
package ru.torronor.gallery.utils

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

fun ImageView.loadImage(bitmap: Bitmap) {
    Glide.with(context).load(bitmap).transition(DrawableTransitionOptions.withCrossFade()).into(this)
}
