package ru.mivitra.cmp.filemanager.helpers.compressor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Scales an image down to fit a maximum width and height and writes it as JPEG at the given
 * quality into a destination folder (the cache folder unless another is set).
 */
class Compressor(cacheDir: File) {

    private var maxWidth = 612f
    private var maxHeight = 816f
    private var quality = 80
    private var destinationDirectoryPath: String = cacheDir.absolutePath

    fun setMaxWidth(maxWidth: Float) = apply { this.maxWidth = maxWidth }

    fun setMaxHeight(maxHeight: Float) = apply { this.maxHeight = maxHeight }

    fun setQuality(quality: Int) = apply { this.quality = quality }

    fun setDestinationDirectoryPath(path: String) = apply { destinationDirectoryPath = path }

    /**
     * Writes the compressed copy of [imageFile] as [compressedFileName] in the destination folder
     * and returns it; when the source can't be decoded, no file is written.
     */
    fun compressToFile(imageFile: File, compressedFileName: String): File {
        val dst = File(destinationDirectoryPath, compressedFileName)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imageFile.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return dst
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) sample *= 2
        val decoded = BitmapFactory.decodeFile(imageFile.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return dst
        val scale = minOf(1f, maxWidth / decoded.width, maxHeight / decoded.height)
        val scaled = if (scale < 1f)
            Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt().coerceAtLeast(1), (decoded.height * scale).toInt().coerceAtLeast(1), true)
        else decoded
        dst.parentFile?.mkdirs()
        FileOutputStream(dst).use { scaled.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return dst
    }
}
