/*
 * Room type converter that stores MessageExistence as its tag. Null maps to null both ways, and
 * fromString runs only for non-null text.
 */
package ru.mivitra.components.coredata.converters

import androidx.room.TypeConverter
import ru.mivitra.components.coredata.entity.MessageExistence

class MessageExistenceConverter {

    @TypeConverter
    fun fromMessageExistence(existence: MessageExistence?) = existence?.tag

    @TypeConverter
    fun fromString(str: String?) = str?.let { MessageExistence.fromString(str) }
}
