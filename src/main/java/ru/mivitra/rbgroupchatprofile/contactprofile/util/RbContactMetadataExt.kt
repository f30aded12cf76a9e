/*
 * Turns a contact metadata entry into the platform's localized label for its type code, using the
 * phone, email or postal label table that matches the subclass.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.util

import android.content.res.Resources
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.model.RbContactMetaData

/**
 * Each platform lookup gets an empty custom label, and any other subclass yields an empty string.
 */
fun RbContactMetaData.getTypeLabel(res: Resources): CharSequence = when (this) {
    is RbContactMetaData.NumberDto ->
        Phone.getTypeLabel(res, type, "")
    is RbContactMetaData.EmailDto -> Email.getTypeLabel(res, type, "")
    is RbContactMetaData.AddressDto -> StructuredPostal.getTypeLabel(res, type, "")
    else -> ""
}
