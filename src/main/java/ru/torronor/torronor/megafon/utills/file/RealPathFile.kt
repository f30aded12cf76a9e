/*
 * Turns a content Uri into a local file path by copying its bytes into filesDir, under the display
 * name the provider reports. It also turns a File back into a content Uri through the app's
 * FileProvider. getRealPathFromURI first queries the provider for metadata, then streams the
 * content into the copy. getUriFromFile needs a provider declared with the authority
 * <packageName>.provider.
 */
package ru.torronor.torronor.megafon.utills.file

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

@SuppressLint("Range")
object RealPathFile {

    fun getRealPathFromURI(context: Context, uri: Uri): String {

        // The cursor must have a first row with DISPLAY_NAME and SIZE columns. The name picks the
        // target file, and an existing file with that name is overwritten.
        val returnCursor: Cursor =
            context.contentResolver.query(uri, null, null, null, null)!!

        val nameIndex: Int = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val sizeIndex: Int = returnCursor.getColumnIndex(OpenableColumns.SIZE)

        returnCursor.moveToFirst()

        val name: String = returnCursor.getString(nameIndex)
        val size: String = returnCursor.getLong(sizeIndex).toString()
        returnCursor.close()

        // Keep only the last path segment so the copy always stays inside filesDir
        val file: File = File(context.filesDir, File(name).name)
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri)
            outputStream = FileOutputStream(file)
            var read: Int = 0

            // The buffer is the smaller of available() and 1 MiB, or 1 MiB when available() reports 0 (1 * 1024 * 1024 = 1,048,576
            // bytes). For example, 300,000 available bytes gives a 300,000-byte buffer, and 5 MB
            // gives 1 MiB.
            val maxBufferSize: Int = 1 * 1024 * 1024
            // available() is only an estimate. It sizes the buffer, but the loop below keeps
            // reading until read returns -1.
            val bytesAvailable: Int = inputStream?.available() ?: 0

            val bufferSize: Int = if (bytesAvailable > 0) Math.min(bytesAvailable, maxBufferSize) else maxBufferSize

            val buffers: ByteArray = ByteArray(bufferSize)

            while (true) {
                read = inputStream?.read(buffers) ?: -1

                // Each pass writes only the bytes actually read. For example, 2.5 MiB through a 1
                // MiB buffer takes reads of at most 1 MiB each until -1 ends the loop.
                if (read == -1)
                    break

                outputStream.write(buffers, 0, read)
            }

            Log.e(
                "File Size",
                "Size " + file.length()
            )

            inputStream?.close()
            outputStream.close()

            Log.e("File Path",
                "Path " + file.path)

        } catch (e: Exception) {
            // Any exception during the copy is logged here and the path is still returned, so the
            // file at that path may be missing or partial.
            Log.e("Exception", e.message!!)
        } finally {
            // These closes cover the exception path, where the closes inside try were skipped.
            inputStream?.close()
            outputStream?.close()
        }

        return file.path
    }

    fun getUriFromFile(file: File, context: Context): Uri {
        return try {
            FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        } catch (e: Exception) {
            // A FileProvider that is absent from the manifest or lacks its paths XML fails with
            // this text in the message. That case is rethrown as an Error with a readable message,
            // and every other exception passes through unchanged.
            if (e.message?.contains("ProviderInfo.loadXmlMetaData") == true) {
                throw Error("FileProvider is not set or doesn't have needed permissions")
            } else {
                throw e
            }
        }
    }
}
