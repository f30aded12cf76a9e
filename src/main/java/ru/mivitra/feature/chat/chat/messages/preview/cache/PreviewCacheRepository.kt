/*
 * Stores preview bitmaps as files named from the URL and reads them back as a Single, so a missing
 * entry becomes an error that callers can fall back from. Saving is skipped when a file for the
 * URL already exists.
 */
package ru.mivitra.feature.chat.chat.messages.preview.cache

import android.graphics.Bitmap

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import ru.mivitra.feature.chat.utils.convertToFileName
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils

class PreviewCacheRepository {
    fun getPreview(url: String): Single<Bitmap> =
        Single.fromCallable { getBitmapFromCache(url) }
            .subscribeOn(Schedulers.io())

    @Throws(IOException::class)
    fun savePreviewIfNotExist(bitmap: Bitmap, url: String) {
        if (isSavedPreview(url)) return
        saveBitmapToCache(bitmap, url)
    }

    fun isSavedPreview(url: String): Boolean {
        val fileName = url.convertToFileName()
        return FileUtils.isExistBitmapFile(fileName)
    }

    private fun saveBitmapToCache(bitmap: Bitmap, url: String) {
        val fileName = url.convertToFileName()
        FileUtils.saveBitmapToFile(bitmap, fileName)
    }

    private fun getBitmapFromCache(url: String): Bitmap {
        val fileName = url.convertToFileName()
        val bitmap = FileUtils.getBitmapFromFile(fileName)
        // A null from the file read becomes an exception, which the Single delivers as onError.
        return bitmap ?: throw RuntimeException("bitmap is null")
    }
}
