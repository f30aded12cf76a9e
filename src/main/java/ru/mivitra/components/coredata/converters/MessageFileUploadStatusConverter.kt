/*
 * Room type converter that stores MessageFileUploadStatus as its tag through fromMessageChannel,
 * which takes a non-null status. Reading returns null for null text.
 */
package ru.mivitra.components.coredata.converters

import androidx.room.TypeConverter
import ru.mivitra.components.coredata.entity.MessageFileUploadStatus

class MessageFileUploadStatusConverter {

    @TypeConverter
    fun fromMessageChannel(fileUploadStatus: MessageFileUploadStatus) = fileUploadStatus.tag

    @TypeConverter
    fun fromString(str: String?) = str?.let { MessageFileUploadStatus.fromString(str) }
}
