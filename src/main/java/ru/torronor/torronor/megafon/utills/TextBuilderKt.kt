/*
 * Returns the receiver with one trailing space, so "Total" becomes "Total ".
 */
package ru.torronor.torronor.megafon.utills

fun String.addSpace(): String {
    return "$this "
}
