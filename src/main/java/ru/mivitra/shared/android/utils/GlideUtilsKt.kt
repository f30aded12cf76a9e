/*
 * Loads a Uri into this ImageView with Glide, using the view's context. The second variant
 * cross-fades from the current drawable to the loaded image.
 */
package ru.mivitra.shared.android.utils

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

fun ImageView.loadImage(uri: Uri) {
    Glide.with(context).load(uri).into(this)
}

fun ImageView.loadImageWithTransition(uri: Uri) {
    Glide.with(context)
        .load(uri)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}
