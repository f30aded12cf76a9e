/*
 * Holds a contact with its metadata; with no arguments both default to empty values.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.domain.model

import ru.mivitra.components.coredata.entity.ContactsItem

class RbContactBundle(
    val contact: ContactsItem = ContactsItem(msisdn = "", displayName = ""),
    val metadata: RbContactMetadataBundle = RbContactMetadataBundle()
)
