/*
 * Room type converter that maps a non-null MediaType to its tag string and back via
 * MediaType.fromString.
 */
package ru.mivitra.components.coredata.converters

import androidx.room.TypeConverter
import ru.mivitra.components.coredata.entity.MediaType

class MediaTypeConverter {

    @TypeConverter
    fun fromMediaType(mediaType: MediaType) = mediaType.tag

    @TypeConverter
    fun fromString(str: String) = MediaType.fromString(str)
}
