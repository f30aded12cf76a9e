/*
 * Logs a throwable's localized message as an error and returns it.
 */
package ru.mivitra.cmp.filemanager.helpers

import timber.log.Timber

fun Throwable.firstLog(): Throwable {
    Timber.tag("PLIB/FILEMAN").e(localizedMessage)
    return this
}

@JvmName("firstLogOf")
fun firstLog(t: Throwable): Throwable = t.firstLog()
