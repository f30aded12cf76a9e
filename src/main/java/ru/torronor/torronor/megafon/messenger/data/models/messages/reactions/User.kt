/*
 * Describes the user behind a reaction; only fullName needs @SerializedName, and avatar alone may
 * be null.
 */
package ru.torronor.torronor.megafon.messenger.data.models.messages.reactions

import com.google.gson.annotations.SerializedName

data class User(
    var email: String,
    var id: Int,
    @SerializedName("full_name")
    var fullName: String,
    val avatar: String?
)
