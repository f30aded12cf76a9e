/*
 * Room type converter that stores MessageFileDownloadStatus as its tag. Writing accepts only a
 * non-null status, while reading returns null for null text without calling fromString.
 */
package ru.mivitra.components.coredata.converters

import androidx.room.TypeConverter
import ru.mivitra.components.coredata.entity.MessageFileDownloadStatus

class MessageFileDownloadStatusConverter {

    @TypeConverter
    fun fromMessageFileDownloadStatus(fileDownloadStatus: MessageFileDownloadStatus) =
        fileDownloadStatus.tag

    @TypeConverter
    fun fromString(str: String?) =
        str?.let { MessageFileDownloadStatus.fromString(str) }
}
