/*
 * Sealed hierarchy of contact details, each subclass carrying a string value and an integer type.
 */
package ru.mivitra.contactprofile.domain.model

import ru.mivitra.components.coredata.entity.ContactsExtraItemSource

sealed class ContactMetaData {

    abstract val value: String
    abstract val type: Int

    /**
     * Phone number entry with flags for message availability and chat-bot status.
     */
    data class NumberDto(
        override val value: String,
        override val type: Int,
        val isTorronorNumber: Boolean,
        val availableForMessage: Boolean,
        val isChatBot: Boolean
    ) : ContactMetaData()

    data class NamesDto(
        override val value: String = "",
        val source: ContactsExtraItemSource,
        override val type: Int = 0
    ) : ContactMetaData()

    data class EmailDto(override val value: String, override val type: Int) : ContactMetaData()

    data class AddressDto(override val value: String, override val type: Int) : ContactMetaData()

    /**
     * Unlike its siblings, this does not extend ContactMetaData, so it has no value or type.
     */
    data class AcpContactDto(val id: Long?, val lookupKey: String?,
                             val name: String, val number: String?)

    /**
     * Organization parts are separate nullable fields, and value and type default to empty and 0.
     */
    data class OrganizationDto(
        val company: String? = null,
        val department: String? = null,
        val position: String? = null,
        override val value: String = "",
        override val type: Int = 0
    ) : ContactMetaData()
}
