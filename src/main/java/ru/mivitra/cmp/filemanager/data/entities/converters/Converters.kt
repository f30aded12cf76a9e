/*
 * Room converters that store Direction, FileSourceService and Variant as their ordinals and read
 * them back by index.
 */
package ru.mivitra.cmp.filemanager.data.entities.converters

import androidx.room.TypeConverter
import ru.mivitra.cmp.filemanager.data.entities.Variant
import ru.mivitra.cmp.filemanager.data.entities.enums.Direction
import ru.mivitra.cmp.filemanager.data.entities.enums.FileSourceService

/**
 * Stores the file manager's enums as their ordinals.
 */
class Converters {
    @TypeConverter
    fun directionToInt(value: Direction): Int = value.ordinal

    /**
     * Reads by position in values(). For example, Upload is stored as 1 and read back as
     * values()[1]. Reordering or inserting constants changes the meaning of stored rows. An int
     * out of range throws ArrayIndexOutOfBoundsException.
     */
    @TypeConverter
    fun directionFromInt(value: Int): Direction = Direction.values()[value]

    @TypeConverter
    fun serviceToInt(value: FileSourceService): Int = value.ordinal

    /**
     * Contact, Chat and Message are stored as 0, 1 and 2.
     */
    @TypeConverter
    fun serviceFromInt(value: Int): FileSourceService = FileSourceService.values()[value]

    @TypeConverter
    fun variantToInt(value: Variant): Int = value.ordinal

    /**
     * The same positional lookup applies to Variant.
     */
    @TypeConverter
    fun intToVariant(value: Int): Variant = Variant.values()[value]
}
