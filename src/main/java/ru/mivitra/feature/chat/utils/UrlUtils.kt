/*
 * Turns a string into a file name: its hashCode as decimal text, which can be negative.
 */
@file:JvmName("UrlUtils")

package ru.mivitra.feature.chat.utils

fun String.convertToFileName() = this.hashCode().toString()
