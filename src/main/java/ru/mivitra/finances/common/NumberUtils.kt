/*
 * Strips the code's digits only from the start, e.g. 7123 with 7 becomes 123.
 */
package ru.mivitra.finances.common

fun String.removeCountryCodeIfNeed(
    code: Int
): String {
    return removePrefix(code.toString())
}
