/*
 * Reports the external storage state: writable only when it is MEDIA_MOUNTED, readable when it is
 * mounted either read-write or read-only.
 */
package ru.torronor.torronor.megafon.utills.file

import android.os.Environment

class FileManager {
    fun isExternalStorageWritable(): Boolean {
        return when (Environment.getExternalStorageState()) {
            Environment.MEDIA_MOUNTED -> true
            else -> false
        }
    }

    fun isExternalStorageReadable(): Boolean {
        return when (Environment.getExternalStorageState()) {
            Environment.MEDIA_MOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY -> true
            else -> false
        }
    }
}
