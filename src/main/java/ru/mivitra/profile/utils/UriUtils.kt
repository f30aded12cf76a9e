@file:JvmName("UriUtils")

package ru.mivitra.profile.utils

import android.net.Uri

import java.io.File

/**
 * Преобразует строку в [Uri].
 */
fun String.convertToUri(): Uri {
    // The string is treated as a file path, so the result always has the file scheme.
    return Uri.fromFile(File(this))
}
