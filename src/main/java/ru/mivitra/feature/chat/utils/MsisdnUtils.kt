/*
 * Keeps only digit characters; for example "+7 (912) 345" becomes "7912345".
 */
package ru.mivitra.feature.chat.utils

fun String.normalizeMsisdn(): String {
    return filter(Char::isDigit)
}
