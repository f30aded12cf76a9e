/*
 * Room type converters for contact extra items. The source and type enums are stored as their tag
 * strings and read back through their fromString functions. The other three converters take a
 * whole ContactsExtraItems entity and turn it into a postal, organization or email DTO through
 * extension functions, and each result is nullable.
 */
package ru.mivitra.components.coredata.converters

import androidx.room.TypeConverter
import ru.mivitra.components.coredata.dto.contacts.EmailDTO
import ru.mivitra.components.coredata.dto.contacts.OrganizationDTO
import ru.mivitra.components.coredata.dto.contacts.PostalDTO
import ru.mivitra.components.coredata.dto.contacts.toEmailDTO
import ru.mivitra.components.coredata.dto.contacts.toOrganizationDTO
import ru.mivitra.components.coredata.dto.contacts.toPostalDTO
import ru.mivitra.components.coredata.entity.ContactsExtraItemSource
import ru.mivitra.components.coredata.entity.ContactsExtraItemType
import ru.mivitra.components.coredata.entity.ContactsExtraItems

class ContactExtraInfoConverters {

    /**
     * The stored text is what sourceToDatabase wrote, which is the source's tag.
     */
    @TypeConverter
    fun sourceFromDatabase(value: String): ContactsExtraItemSource {
        return ContactsExtraItemSource.fromString(value)
    }

    @TypeConverter
    fun sourceToDatabase(value: ContactsExtraItemSource): String {
        return value.tag
    }

    @TypeConverter
    fun typeFromDatabase(value: String): ContactsExtraItemType {
        return ContactsExtraItemType.fromString(value)
    }

    @TypeConverter
    fun typeToDatabase(value: ContactsExtraItemType): String {
        return value.tag
    }

    /**
     * The result is nullable. Whatever toPostalDTO returns, including null, is passed on
     * unchanged, so callers must handle a missing postal DTO.
     */
    @TypeConverter
    fun extraItemToPostalDto(entity: ContactsExtraItems): PostalDTO? {
        return entity.toPostalDTO()
    }

    @TypeConverter
    fun extraItemToOrganizationDto(entity: ContactsExtraItems): OrganizationDTO? {
        return entity.toOrganizationDTO()
    }

    @TypeConverter
    fun extraItemToEmailDto(entity: ContactsExtraItems): EmailDTO? {
        return entity.toEmailDTO()
    }
}
