/*
 * Gson model of a contact with snake_case keys. toLocalContact copies its fields into LocalContact
 * and adds an isLife flag, false by default.
 */
package ru.torronor.torronor.megafon.messenger.data.models

import com.google.gson.annotations.SerializedName

data class ContactLife(
    @SerializedName("contact_id") val contactId: String,
    val name: String,
    val phone: String,
    @SerializedName("messenger_id") val messengerId: Int = 0,
){
    fun toLocalContact(isLife: Boolean = false): LocalContact{
        return LocalContact(contactId, name, phone, messengerId, isLife)
    }
}
