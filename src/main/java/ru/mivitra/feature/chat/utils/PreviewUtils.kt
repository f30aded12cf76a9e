/*
 * Loads the string through Glide as a Bitmap synchronously: get() blocks the caller until decoding
 * finishes, and load failures surface as ExecutionException.
 */
@file:JvmName("PreviewUtils")

package ru.mivitra.feature.chat.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import java.util.concurrent.ExecutionException

@Throws(InterruptedException::class, ExecutionException::class)
fun String.loadAsBitmap(context: Context): Bitmap {
    return Glide.with(context)
        .asBitmap()
        .load(this)
        .submit()
        .get()
}
