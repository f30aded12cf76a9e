/*
 * Room type converter that stores QueuedMessageStatus by its enum name and reads it back by
 * matching names, returning null when no constant matches.
 */
package ru.mivitra.components.coredata.converters

import androidx.room.TypeConverter
import ru.mivitra.components.coredata.entity.QueuedMessageStatus

class QueuedMessageStatusConverter {
    @TypeConverter
    fun toString(status: QueuedMessageStatus) = status.name

    @TypeConverter
    fun fromString(name: String) = QueuedMessageStatus.values().find { it.name == name }
}
