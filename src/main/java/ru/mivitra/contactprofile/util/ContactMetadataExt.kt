/*
 * Resolves a localized type label for a contact's phone, email or postal-address metadata by
 * delegating to the matching ContactsContract helper; any other metadata variant yields an empty
 * string.
 */
package ru.mivitra.contactprofile.util

import android.content.res.Resources
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal

import ru.mivitra.contactprofile.domain.model.ContactMetaData

fun ContactMetaData.getTypeLabel(res: Resources): CharSequence? =
    when(this) {
        is ContactMetaData.NumberDto -> {
            // The empty third argument is the custom label passed along with the stored type.
            Phone.getTypeLabel(res, type, "")
        }
        is ContactMetaData.EmailDto -> {
            Email.getTypeLabel(res, type, "")
        }
        is ContactMetaData.AddressDto -> {
            StructuredPostal.getTypeLabel(res, type, "")
        }
        else -> ""
    }
