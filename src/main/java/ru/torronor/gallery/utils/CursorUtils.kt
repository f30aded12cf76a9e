/*
 * Reads a named column from the cursor's current row, returning a default or null when the column
 * is absent or reading throws, and logs the error.
 */
package ru.torronor.gallery.utils

import android.database.Cursor
import timber.log.Timber

fun Cursor.getStringValue(column: String, defValue: String): String {
    return try {
        // getColumnIndex returns -1 for an unknown column name.
        val index = getColumnIndex(column)
        // A null column value fails here and falls back to defValue
        val value: String = if (index >= 0) getString(index) else defValue
        value
    } catch (e: Exception) {
        Timber.e(e)
        defValue
    }
}

fun Cursor.getLongValueOrNull(column: String): Long? {
    return try {
        val index = getColumnIndex(column)
        return if (index >= 0) getLong(index) else null
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}
