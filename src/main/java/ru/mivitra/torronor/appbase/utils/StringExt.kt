/*
 * Drops everything except digits and dots, then splits on dots, so "v1.2.3-b" gives ["1", "2",
 * "3"].
 */
package ru.mivitra.torronor.appbase.utils

fun String.parseStringBuildVersion(): List<String> {
    return filter { it.isDigit() || it == '.' }.split('.')
}
