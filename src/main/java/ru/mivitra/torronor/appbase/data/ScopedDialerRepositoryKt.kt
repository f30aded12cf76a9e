/*
 * Adds a + only to numbers counted as full: starting with 7 and length 11, or starting with 992
 * and length 12.
 */
@file:JvmName("ScopedDialerRepositoryKt")

package ru.mivitra.torronor.appbase.data

fun String.addPlus(): String {
    return if(this.isFullMsisdn()) {
        "+$this"
    } else this
}

fun String.isFullMsisdn() =
    startsWith("7") && length == 11 || startsWith("992") && length == 12
