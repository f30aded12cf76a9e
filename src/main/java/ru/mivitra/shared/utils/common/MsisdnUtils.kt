package ru.mivitra.shared.utils.common

/**
 * Keeps the digits only: "+992 (93) 123-45-67" gives "992931234567".
 */
fun String.normalizeMsisdn(): String = filter(Char::isDigit)
