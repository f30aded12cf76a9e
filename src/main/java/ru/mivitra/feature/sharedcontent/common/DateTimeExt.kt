/*
 * Formats an epoch-millisecond Long with a date pattern: the HH:mm pattern reuses one shared
 * English-locale formatter, and any other pattern builds a new formatter in the default locale.
 */
package ru.mivitra.feature.sharedcontent.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val DATE_TIME_PATTERN_HHmm = "HH:mm"

val SIMPLE_DATE_FORMAT_HHmm = SimpleDateFormat(DATE_TIME_PATTERN_HHmm, Locale.ENGLISH)

fun Long.toDateTime(pattern: String): String {
    return when (pattern) {
        DATE_TIME_PATTERN_HHmm -> SIMPLE_DATE_FORMAT_HHmm.format(Date(this))
        else -> SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
    }
}
