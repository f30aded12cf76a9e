/*
 * Reads one string from a cursor's first row and closes the cursor on every return path, returning
 * null for an empty cursor or a missing column.
 */
package ru.mivitra.torronor.lib.android.utils.storage.media

import android.database.Cursor

fun Cursor.getFirstStringOrNullAndClose(columnName: String): String? {
    if (!moveToFirst()) {
        checkAndClose()
        return null
    }
    val id = getColumnIndex(columnName)
    if (id == -1) {
        checkAndClose()
        return null
    }
    val result = getString(id)
    checkAndClose()
    return result
}

fun Cursor.checkAndClose() {
    if (!isClosed)
        close()
}
