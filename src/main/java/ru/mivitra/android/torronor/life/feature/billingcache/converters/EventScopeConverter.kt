/*
 * Room type converters that store an EventScope as its tag string and restore it through
 * EventScope.fromString.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.converters

import androidx.room.TypeConverter

import ru.mivitra.android.torronor.life.feature.billingcache.entity.EventScope

// Конвертеры для Room
class EventScopeConverter {
    @TypeConverter
    fun fromEventScope(eventScope: EventScope): String = eventScope.tag
    
    @TypeConverter
    fun fromString(str: String): EventScope = EventScope.fromString(str)
}
