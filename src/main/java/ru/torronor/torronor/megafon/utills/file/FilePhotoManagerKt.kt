/*
 * Decodes the image behind a content Uri into a Bitmap, returning null when the stream cannot be
 * opened or decoding fails; Java calls it as static FilePhotoManagerKt.toBitmap(uri, context).
 */
@file:JvmName("FilePhotoManagerKt")

package ru.torronor.torronor.megafon.utills.file

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.IOException

fun Uri.toBitmap(context: Context): Bitmap? {
    var bitmap: Bitmap? = null

    try {
        context.contentResolver.openInputStream(this)?.use { bitmap = BitmapFactory.decodeStream(it) }
    } catch (ex: IOException) {
        ex.printStackTrace()
    }

    return bitmap
}
