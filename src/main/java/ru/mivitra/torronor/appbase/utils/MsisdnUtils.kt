/*
 * Keeps only digits, so "+7 (900) 123-45" becomes "790012345".
 */
package ru.mivitra.torronor.appbase.utils

import java.io.IOException

@Throws(IOException::class)
fun String.normalizeMsisdn(): String {
    return filter { it.isDigit() }
}
