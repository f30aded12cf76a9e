/*
 * Gson model of one contact: its id from contact_id, a name, and every phone number.
 */
package ru.torronor.torronor.megafon.messenger.data.models

import com.google.gson.annotations.SerializedName

data class Contacts(
    @SerializedName("contact_id")
    val contactId: String,
    val name: String,
    val phones: List<String>
)
