/*
 * Room type converter that stores a BotType as its tag string, or null for null, and reads it back
 * through BotType.fromString.
 */
package ru.mivitra.components.coredata.converters

import androidx.room.TypeConverter
import ru.mivitra.torronor.shared.android.bot.config.BotType

class BotTypeConverter {

    @TypeConverter
    fun fromChatBotType(type: BotType?): String? = type?.tag

    @TypeConverter
    fun fromString(str: String?): BotType? = BotType.fromString(str)
}
