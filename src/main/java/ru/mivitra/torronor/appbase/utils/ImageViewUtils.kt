/*
 * Loads the image at the given Uri into this ImageView through Glide, cross-fading the new
 * drawable in.
 */
@file:JvmName("ImageViewUtils")

package ru.mivitra.torronor.appbase.utils

import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

fun ImageView.loadImage(uri: Uri) {
    Glide
        .with(context)
        .load(uri)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}
