/*
 * Models the details a contact can carry as subclasses that share value and type, so callers can
 * handle names, organizations, numbers, emails and addresses alike. AcpContactDto is nested here
 * but does not extend the sealed class, so it has no value or type.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.domain.model

import ru.mivitra.components.coredata.entity.ContactsExtraItemSource

sealed class RbContactMetaData {
    abstract val value: String
    abstract val type: Int

    data class NamesDto(
        override val value: String = "",
        val source: ContactsExtraItemSource,
        override val type: Int = 0
    ) : RbContactMetaData()

    /**
     * NamesDto and this class are the only ones that give value and type defaults: an empty string
     * and 0.
     */
    data class OrganizationDto(
        val company: String? = null,
        val department: String? = null,
        val position: String? = null,
        override val value: String = "",
        override val type: Int = 0
    ) : RbContactMetaData()

    /**
     * A number has no defaults, so every flag must be passed when one is built.
     */
    data class NumberDto(
        override val value: String,
        override val type: Int,
        val isTorronorNumber: Boolean,
        val availableForMessage: Boolean,
        val isChatBot: Boolean
    ) : RbContactMetaData()

    data class EmailDto(
        override val value: String,
        override val type: Int
    ) : RbContactMetaData()

    data class AddressDto(
        override val value: String,
        override val type: Int
    ) : RbContactMetaData()

    data class AcpContactDto(
        val id: Long?,
        val lookupKey: String?,
        val name: String,
        val number: String?
    )
}
