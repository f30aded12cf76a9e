/*
 * Room type converter that stores a non-null HIndexScopeType as its tag string and restores it
 * through HIndexScopeType.fromString.
 */
package ru.mivitra.components.coredata.converters

import androidx.room.TypeConverter
import ru.mivitra.components.coredata.entity.HIndexScopeType

class HIndexScopeTypeConverter {

    @TypeConverter
    fun fromHIndexScopeType(type: HIndexScopeType) = type.tag

    @TypeConverter
    fun fromString(str: String) = HIndexScopeType.fromString(str)
}
