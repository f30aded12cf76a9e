package ru.torronor.torronor.megafon.service.salomat.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class MultipartFileUseCase(private val context: Context) {

    /**
     * Re-encodes the image at uri as a JPEG in the cache directory and sends it as a form-data
     * part named partName, under the generated file name rather than the source name. A file that
     * cannot be read as an image gives null.
     */
    operator fun invoke(uri: Uri, partName: String): MultipartBody.Part? {
        val fileName = getRandomString()
        val file: File = getFileFromPath(uri, fileName, context) ?: return null
        val requestBody: RequestBody = file.asRequestBody("image/*".toMediaType())
        return MultipartBody.Part.createFormData(
            partName, file.name, requestBody
        )
    }

    private fun getFileFromPath(uri: Uri, fileName: String, context: Context): File? {
        val resizedBitmap: Bitmap = decodeUriToBitmap(context, uri) ?: return null
        val file: File = File(
            context.cacheDir.toString(),
            "$fileName.jpeg"
        )
        writeBitmap(file, resizedBitmap)
        return file
    }

    private fun decodeUriToBitmap(context: Context, uri: Uri): Bitmap? {
        val filestr: InputStream? = context.contentResolver.openInputStream(uri)
        filestr.use { ins ->
            return BitmapFactory.decodeStream(ins)
        }
    }

    private fun writeBitmap(file: File, bitmap: Bitmap) {
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out)
            out.flush()
        }
    }

    /**
     * With 25 characters from a 62-symbol alphabet, a repeated name (which would overwrite an
     * earlier cache file) is very unlikely.
     */
    private fun getRandomString(length: Int = 25): String {
        val allowedChars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..length)
            .map { allowedChars.random() }
            .joinToString("")
    }
}
