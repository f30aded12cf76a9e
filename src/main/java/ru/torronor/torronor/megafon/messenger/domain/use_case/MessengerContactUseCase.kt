/*
 * Reads phone entries from the device contacts provider and turns a phone number into a contact's
 * display name. readContact checks the READ_CONTACTS grant, scans every phone row, then normalizes
 * each number and keeps one entry per number. getUserNameFromContacts normalizes the incoming
 * number with getNormalizedPhone, which uses the same rules, so both sides compare as plain digit
 * strings. Nothing is cached, so every name lookup queries the provider again.
 */
package ru.torronor.torronor.megafon.messenger.domain.use_case

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.util.Log
import ru.torronor.torronor.megafon.calls.data.models.Contact

class MessengerContactUseCase(private val application: Application) {

    /**
     * Returns an empty list when the permission is missing, and skips rows whose display name is
     * null.
     */
    fun readContact(): List<Contact> {
        var contacts = emptyList<Contact>()
        if (isReadContactGranted()) {
            val list: ArrayList<Contact> = ArrayList()

            // A null projection and selection fetch every column of every phone row, so a contact
            // with several numbers yields several rows.
            val cursor = application.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null,
                null
            )

            try {
            while (cursor != null && cursor.moveToNext()) {
                val id = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))

                val name: String =
                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)) ?: continue

                val phone: String =
                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))!!

                list.add(
                    Contact(
                        id,
                        name = name, phone
                    )
                )
            }
            } finally {
                // The cursor is closed in finally, so it is released even when
                // getColumnIndexOrThrow or the non-null assertion throws mid-scan.
                cursor?.close()
            }
            val res = list.map { normalizedByPhone(it) }
            // distinctBy keeps the first contact seen for each normalized number, so one number
            // saved under two names resolves to whichever row came first.
            contacts = res.distinctBy { it.phone }
        }
        return contacts
    }

    // Adds a country prefix to local formats, then strips formatting characters
    private fun normalizedByPhone(contact: Contact): Contact {
        val phone = contact.phone ?: ""
        var newPhone = contact.phone ?: ""
        // Lengths are checked on the raw string before stripping. "89123456789" becomes
        // "+79123456789" and then "79123456789", while "8 912 345-67-89" is too long for any
        // branch and ends as "89123456789".
        if (phone.length == 9) {
            newPhone = "+992$phone"
        } else if (phone.length == 11 && phone.startsWith("8")) {
            val phoneMsg = phone.substring(1)
            newPhone = "+7$phoneMsg"
        } else if (phone.length == 12 && phone.startsWith("992")) {
            newPhone = "+$phone"
        }

        newPhone = newPhone
            .replace(" ", "")
            .replace("-", "")
            .replace("(", "")
            .replace(")", "")
            .replace("+", "")

        return Contact(contact.id, contact.name, newPhone, contact.image)
    }

    /**
     * Applies the same prefix and stripping rules as normalizedByPhone, so its result compares
     * directly with stored phones; the two must change together or lookups stop matching.
     */
    fun getNormalizedPhone(phone: String): String {
        var newPhone = phone
        if (phone.length == 9) {
            newPhone = "+992$phone"
        } else if (phone.length == 11 && phone.startsWith("8")) {
            val phoneMsg = phone.substring(1)
            newPhone = "+7$phoneMsg"
        } else if (phone.length == 12 && phone.startsWith("992")) {
            newPhone = "+$phone"
        }

        newPhone = newPhone.trim()
            .replace(" ", "")
            .replace("-", "")
            .replace("(", "")
            .replace(")", "")
            .replace("+", "")

        return newPhone
    }

    /**
     * The grant is checked at call time, so a permission revoked later is seen by the next read.
     */
    fun isReadContactGranted(): Boolean {
        val permissionCheck = application.checkCallingOrSelfPermission(
            Manifest.permission.READ_CONTACTS
        )
        Log.e("TAG", "isReadContactGranted: ${permissionCheck == PackageManager.PERMISSION_GRANTED}")
        return permissionCheck == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns the matching contact's name, or numberUser unchanged when nothing matches, the
     * permission is missing or reading fails.
     */
    fun getUserNameFromContacts(numberUser: String): String {
        fun getContacts(): List<Contact>? {
            var contacts: List<Contact>? = null
            try {
                // Any exception, SecurityException included, leaves contacts null, and the caller
                // then falls back to the raw number.
                contacts = readContact()
            } catch (e: SecurityException) {
                Log.d("CRASH", "Security Exception")
            } catch (e: Exception) {
                // Any other failure leaves the number unresolved
            }
            return contacts
        }

        val contacts = getContacts()
        val number = getNormalizedPhone(numberUser)
        return contacts?.firstOrNull { number == it.phone }?.name ?: numberUser
    }
}
