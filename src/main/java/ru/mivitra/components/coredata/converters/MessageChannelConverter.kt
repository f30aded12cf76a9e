/*
 * Room type converter that stores MessageChannel as its tag. Null maps to null both ways, and
 * fromString is called only for non-null text.
 */
package ru.mivitra.components.coredata.converters

import androidx.room.TypeConverter
import ru.mivitra.components.coredata.entity.MessageChannel

class MessageChannelConverter {

    @TypeConverter
    fun fromMessageChannel(channel: MessageChannel?) = channel?.tag

    @TypeConverter
    fun fromString(str: String?) = str?.let { MessageChannel.fromString(str) }
}
