/*
 * Downloads a URL into the app cache directory under the given file name on the IO dispatcher. It
 * returns the file, or null on a non-success HTTP status or on any exception. The call goes
 * through the Firebase Performance OkHttp wrapper so the request is traced. A new OkHttpClient is
 * built for each download.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.helpers.target_window

import android.content.Context
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object DownloadHelper {

    suspend fun downloadMedia(
        context: Context,
        mediaUrl: String,
        fileName: String
    ): File? {
        return withContext(Dispatchers.IO) {
            val client = OkHttpClient()
            val request = Request.Builder().url(mediaUrl).build()
            try {
                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                if (!response.isSuccessful) {
                    // Closing the response releases its connection before giving up.
                    response.close()
                    return@withContext null
                }

                // FileOutputStream truncates an existing file, so a download with the same name
                // replaces the earlier one.
                val file = File(context.cacheDir, fileName)
                response.body?.byteStream()?.use { inputStream ->
                    FileOutputStream(file).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                file
            } catch (e: Exception) {
                // Network and file errors are only logged, and callers see just null.
                Log.e("TAG", "downloadMedia: catch = " +e.message, )
                null
            }
        }
    }
}
