/*
 * Room type converter that maps a non-null CallChannel to its tag string and back through
 * CallChannel.fromString.
 */
package ru.mivitra.components.coredata.converters

import androidx.room.TypeConverter
import ru.mivitra.components.coredata.entity.CallChannel

class CallChannelConverter {

    @TypeConverter
    fun fromCallChannel(channel: CallChannel) = channel.tag

    @TypeConverter
    fun fromString(str: String) = CallChannel.fromString(str)
}
