/*
 * Room type converter that maps a non-null ChatType to its tag string and back via
 * ChatType.fromString.
 */
package ru.mivitra.components.coredata.converters

import androidx.room.TypeConverter
import ru.mivitra.components.coredata.entity.ChatType

class ChatTypeConverter {

    @TypeConverter
    fun fromChatType(type: ChatType) = type.tag

    @TypeConverter
    fun fromString(str: String) = ChatType.fromString(str)
}
