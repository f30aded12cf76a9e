/*
 * Bundles one ContactsItem with all its detail lists as an immutable data class, which
 * getContactFull and the full-contact searches return.
 */
package ru.mivitra.components.coredata.provider

import ru.mivitra.components.coredata.dto.contacts.EmailDTO
import ru.mivitra.components.coredata.dto.contacts.NamesDTO
import ru.mivitra.components.coredata.dto.contacts.OrganizationDTO
import ru.mivitra.components.coredata.dto.contacts.PostalDTO
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem

data class FullContactDTO (
    val contact: ContactsItem,
    val phones:  List<PhonesItem>,
    val names:  List<NamesDTO>,
    val postalList: List<PostalDTO>,
    val emailList: List<EmailDTO>,
    val organizationsList: List<OrganizationDTO>
)
