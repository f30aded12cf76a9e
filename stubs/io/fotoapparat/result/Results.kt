/*
 * Stand-in for Fotoapparat (not served on Maven Central), written from this project's callers:
 * a photo taken, worked on off the main thread, its results handed back on the main thread.
 */
package io.fotoapparat.result

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import io.fotoapparat.parameter.Resolution
import java.io.File
import java.util.concurrent.Executors

/** The JPEG bytes as the camera gave them; [rotationDegrees]: the image's clockwise turn against the screen. */
class Photo(val encodedImage: ByteArray, val rotationDegrees: Int)

class BitmapPhoto(val bitmap: Bitmap, val rotationDegrees: Int)

interface WhenDoneListener<in T> {
    /** The result, or null when there is none (no photo, or it could not be read). */
    fun whenDone(it: T?)
}

/** A result to come: [whenDone] hears it on the main thread. */
class PendingResult<T> internal constructor() {
    private var done = false
    private var value: T? = null
    private val waiting = mutableListOf<(T?) -> Unit>()

    internal fun complete(result: T?) {
        val callbacks = synchronized(this) {
            if (done) return
            done = true
            value = result
            waiting.toList().also { waiting.clear() }
        }
        callbacks.forEach { it(result) }
    }

    private fun onDone(callback: (T?) -> Unit) {
        val now = synchronized(this) { done.also { if (!it) waiting += callback } }
        if (now) callback(value)
    }

    /** [transform] runs on the camera's worker thread once this result is there. */
    internal fun <R> transform(transform: (T?) -> R?): PendingResult<R> = PendingResult<R>().also { next ->
        onDone { value -> worker.execute { next.complete(runCatching { transform(value) }.getOrNull()) } }
    }

    fun whenDone(listener: WhenDoneListener<T>) = onDone { value -> mainThread.post { listener.whenDone(value) } }

    private companion object {
        val worker = Executors.newSingleThreadExecutor { Thread(it, "fotoapparat").apply { isDaemon = true } }
        val mainThread = Handler(Looper.getMainLooper())
    }
}

class PhotoResult internal constructor(private val photo: PendingResult<Photo>) {

    /** Writes the JPEG to [file]. */
    fun saveToFile(file: File): PendingResult<Unit> = photo.transform { it?.let { file.writeBytes(it.encodedImage) } }

    /** Decodes the JPEG at the size [sizeTransformer] gives for its own size. */
    fun toBitmap(sizeTransformer: (Resolution) -> Resolution = { it }): PendingResult<BitmapPhoto> = photo.transform { photo ->
        photo ?: return@transform null
        val bytes = photo.encodedImage
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return@transform null
        val size = sizeTransformer(Resolution(bitmap.width, bitmap.height))
        BitmapPhoto(
            Bitmap.createScaledBitmap(bitmap, size.width.coerceAtLeast(1), size.height.coerceAtLeast(1), true),
            photo.rotationDegrees
        )
    }
}
