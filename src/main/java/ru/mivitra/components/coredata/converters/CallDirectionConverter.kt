/*
 * Room type converter that stores a non-null CallDirection as its tag string and restores it
 * through CallDirection.fromString.
 */
package ru.mivitra.components.coredata.converters

import androidx.room.TypeConverter
import ru.mivitra.components.coredata.entity.CallDirection

class CallDirectionConverter {

    @TypeConverter
    fun fromDirection(direction: CallDirection) = direction.tag

    @TypeConverter
    fun fromString(str: String) = CallDirection.fromString(str)
}
