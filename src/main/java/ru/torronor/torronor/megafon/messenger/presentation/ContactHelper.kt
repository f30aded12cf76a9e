/*
 * Looks up a display name for one phone number through the contacts provider's phone-lookup
 * filter, returning null when the permission is missing or nothing matches.
 */
package ru.torronor.torronor.megafon.messenger.presentation

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import androidx.core.content.ContextCompat

class ContactHelper {
    fun getContactName(phoneNumber: String?, context: Context): String? {
        if (ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.READ_CONTACTS
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }
        // The number is URI-encoded into the filter path, so characters such as '+' and spaces
        // survive as one path segment.
        val uri = Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
            Uri.encode(phoneNumber)
        )
        val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME)
        var name: String? = null
        val cursor = context.contentResolver.query(uri, projection, null, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first matching row is read; index 0 is DISPLAY_NAME because it is the
                // sole projection column.
                name = cursor.getString(0)
            }
            cursor.close()
        }
        return name
    }
}
