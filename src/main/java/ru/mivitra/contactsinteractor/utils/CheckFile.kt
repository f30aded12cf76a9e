/*
 * Wraps an optional path and answers whether a file exists there. byUri uses the path part of a
 * parsed URI string. A null input, or any exception from the file check, counts as not existing.
 */
package ru.mivitra.contactsinteractor.utils

import android.net.Uri

import java.io.File

/** Проверка существования файла на устройстве */
class CheckFile {

    private val path: String?

    private constructor(path: String?) {
        this.path = path
    }

    fun notExists(): Boolean = !exists()

    fun exists(): Boolean = path?.let { fileExistsAndAccessible(it) } ?: false

    private fun fileExistsAndAccessible(path: String) = try {
        File(path).exists()
    } catch (e: Exception) {
        false
    }

    companion object {
        fun byUri(fileUri: String?): CheckFile {
            val path = fileUri?.let { Uri.parse(it).path }
            return byPath(path)
        }

        fun byPath(path: String?): CheckFile = CheckFile(path)
    }
}
