/*
 * Room type converter that stores a non-null SettingsScopeType as its tag string and restores it
 * through SettingsScopeType.fromString.
 */
package ru.mivitra.components.coredata.converters

import androidx.room.TypeConverter
import ru.mivitra.components.coredata.entity.SettingsScopeType

class SettingsScopeTypeConverter {

    @TypeConverter
    fun fromSettingsItemType(type: SettingsScopeType) = type.tag

    @TypeConverter
    fun fromString(str: String) = SettingsScopeType.fromString(str)
}
