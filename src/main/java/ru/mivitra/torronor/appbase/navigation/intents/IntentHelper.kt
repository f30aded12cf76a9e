package ru.mivitra.torronor.appbase.navigation.intents

import android.content.Intent
import android.provider.ContactsContract

/** Intents that open the device's contacts app on a contact. */
object IntentHelper {

    /** Edits the device contact with [contactId] and [lookupKey]. */
    fun createEditContactIntent(contactId: Long, lookupKey: String): Intent =
        Intent(Intent.ACTION_EDIT)
            .setDataAndType(ContactsContract.Contacts.getLookupUri(contactId, lookupKey), ContactsContract.Contacts.CONTENT_ITEM_TYPE)
            .putExtra("finishActivityOnSaveCompleted", true)

    /** A new device contact, prefilled with [name] and [number]. */
    fun createInsertContactIntent(name: String, number: String?): Intent =
        Intent(ContactsContract.Intents.Insert.ACTION)
            .setType(ContactsContract.RawContacts.CONTENT_TYPE)
            .putExtra(ContactsContract.Intents.Insert.NAME, name)
            .putExtra(ContactsContract.Intents.Insert.PHONE, number)
}
