/*
 * Reads phone-number rows from the contacts provider into Contact objects. getContacts defaults to
 * the application context, so callers without one can still use it.
 */
package ru.torronor.torronor.megafon.utills

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.data.models.Contact

/** The phone contacts of the address book (one entry per number); empty without the permission. */
fun getContacts(context: Context = App.application): List<Contact> {
    // Without READ_CONTACTS the provider query would fail, so the check returns early.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) return emptyList()
    val contacts = mutableListOf<Contact>()
    val cursor: Cursor? = context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null)
    // use closes the cursor even if a column lookup throws.
    cursor?.use {
        while (it.moveToNext()) {
            // _ID here is the phone row's id, so two numbers of one person get different ids.
            val id = it.getInt(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone._ID))
            val phone = it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)) ?: ""
            // A row without a display name is listed under its number.
            val name = it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) ?: phone
            val image = it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.PHOTO_URI))
            if (phone != "") contacts.add(Contact(id, name, phone, image))
        }
    }
    return contacts
}

/** The address book's phone contacts, read anew on each use. */
val contacts: List<Contact> get() = getContacts()
