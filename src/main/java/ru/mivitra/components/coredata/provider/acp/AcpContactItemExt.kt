/*
 * Cursor extension helpers that find a column by the asString of an AcpColumns value and read it
 * by type.
 */
package ru.mivitra.components.coredata.provider.acp

import android.database.Cursor

interface AcpContactItemExt {

    /**
     * A null column comes back as an empty string.
     */
    fun Cursor.stringValue(c: AcpColumns): String =
            getString(getColumnIndex(c.asString))
                    ?: ""

    fun Cursor.stringValueOrNull(c: AcpColumns): String? =
            getString(
                    getColumnIndex(c.asString))

    fun Cursor.longValue(c: AcpColumns): Long =
            getLong(getColumnIndex(c.asString))

    /**
     * Checks isNull first, so a NULL column yields Kotlin null rather than getLong's value.
     */
    fun Cursor.longValueOrNull(c: AcpColumns): Long? =
            getColumnIndex(c.asString).let { index ->
                if (isNull(index)) null else getLong(index)
            }

    fun Cursor.intValue(c: AcpColumns): Int =
            getInt(getColumnIndex(c.asString))
}
