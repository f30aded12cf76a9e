/*
 * Saves and removes JPEG photos in the app-private "Images" directory, keyed by a name the caller
 * gives. save and delete both build the path as directory/<text>.jpg. Passing the same text to
 * delete therefore removes what save wrote, and saving twice under one name overwrites the earlier
 * file.
 */
package ru.torronor.torronor.megafon.utills.file

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FilePhotoManager {

    const val PHOTO_EXTENSION = "jpg"

    /**
     * Compresses at JPEG quality 50. The path is returned even when writing fails, because the
     * IOException is only printed.
     */
    fun save(context: Context, bitmap: Bitmap, text: String): File {
        val cw = ContextWrapper(context)
        val directory: File = cw.getDir("Images", Context.MODE_PRIVATE)
        val myPath = File(directory, "$text.$PHOTO_EXTENSION")
        try {
            // use closes the stream on every path, a failed write included.
            FileOutputStream(myPath).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos)
                fos.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return myPath
    }

    fun delete(context: Context, text: String) {
        val cw = ContextWrapper(context)
        val directory: File = cw.getDir("Images", Context.MODE_PRIVATE)
        val myPath = File(directory, "$text.$PHOTO_EXTENSION")
        try {
            myPath.delete()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
