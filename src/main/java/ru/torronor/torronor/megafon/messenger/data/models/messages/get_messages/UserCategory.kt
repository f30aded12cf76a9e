/*
 * Represents a user record read from JSON, with Gson mapping the full_name and is_mirror_dummy
 * keys onto camelCase properties.
 */
package ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages

import com.google.gson.annotations.SerializedName

data class UserCategory(
    val email: String,
    @SerializedName("full_name")
    val fullName: String,
    val id: Int,
    @SerializedName("is_mirror_dummy")
    val isMirrorDummy: Boolean
)
