/*
 * Holds one contact with a single phone number and converts it into the messenger models. Both
 * conversions turn the Int id into a String and keep only id, name and phone, so image and uri are
 * dropped.
 */
package ru.torronor.torronor.megafon.calls.data.models

import android.net.Uri
import ru.torronor.torronor.megafon.messenger.data.models.Contacts
import ru.torronor.torronor.megafon.messenger.data.models.LocalContact

data class Contact(
    val id: Int,
    val name: String,
    val phone: String,
    val image: String? = null,
    val uri: Uri? = null
){
    fun toContacts() : Contacts{
        // Wraps the single phone in a one-element list.
        return Contacts(
            contactId = this.id.toString(),
            name = this.name,
            phones = listOf(this.phone)
        )
    }
    fun toLocalContact () : LocalContact {
        return LocalContact(
            contactId = this.id.toString(),
            name = this.name,
            phone = this.phone
        )
    }
}
