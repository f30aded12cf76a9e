/*
 * Holds a contact with its metadata, defaulting to an empty-named contact and default metadata.
 */
package ru.mivitra.contactprofile.domain.model

import ru.mivitra.components.coredata.entity.ContactsItem

class ContactBundle(
        val contact: ContactsItem = ContactsItem(displayName = ""),
        val metadata: ContactMetadataBundle = ContactMetadataBundle()
)
