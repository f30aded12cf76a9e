/*
 * Room type converter that stores a non-null NotificationType as its tag string and restores it
 * through NotificationType.fromString.
 */
package ru.mivitra.components.coredata.converters

import androidx.room.TypeConverter
import ru.mivitra.components.coredata.entity.NotificationType

class NotificationTypeConverter {

    @TypeConverter
    fun fromNotificationType(type: NotificationType) = type.tag

    @TypeConverter
    fun fromString(string: String) = NotificationType.fromString(string)
}
