/*
 * Room type converter that stores MessageFileType as its tag. Null maps to null in both
 * directions, and fromString is called only for non-null text.
 */
package ru.mivitra.components.coredata.converters

import androidx.room.TypeConverter
import ru.mivitra.components.coredata.entity.MessageFileType

class MessageFileTypeConverter {

    @TypeConverter
    fun fromMessageFileType(type: MessageFileType?) = type?.tag

    @TypeConverter
    fun fromString(str: String?) =
        str?.let { MessageFileType.fromString(str) }
}
