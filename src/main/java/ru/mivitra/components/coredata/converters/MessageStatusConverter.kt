/*
 * Room type converter that stores MessageStatus as its tag. Null maps to null both ways, and
 * fromString is used only for non-null text.
 */
package ru.mivitra.components.coredata.converters

import androidx.room.TypeConverter
import ru.mivitra.components.coredata.entity.MessageStatus

class MessageStatusConverter {

    @TypeConverter
    fun fromMessageStatus(status: MessageStatus?) = status?.tag

    @TypeConverter
    fun fromString(str: String?) = str?.let { MessageStatus.fromString(str) }
}
