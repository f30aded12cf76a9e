/*
 * Room type converter that stores a string list as comma-joined text, with a null list stored as
 * an empty string. Reading trims the text, returns an empty list for null or blank input, and
 * otherwise splits on commas, so "a,b" becomes [a, b].
 */
package ru.mivitra.components.coredata.converters

import androidx.room.TypeConverter

class MsisdnListConverter {

    companion object {
        const val SEPARATOR = ","
    }

    @TypeConverter
    fun fromMsisdnList(list: List<String>?): String {
        return list?.joinToString(SEPARATOR) ?: ""
    }

    @TypeConverter
    fun fromString(str: String?): List<String> {
        return str?.trim()?.run { if (isEmpty()) emptyList() else split(SEPARATOR) } ?: emptyList()
    }
}
