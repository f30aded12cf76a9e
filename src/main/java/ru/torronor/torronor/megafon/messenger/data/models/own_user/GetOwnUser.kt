/*
 * Gson model of the own-user response, mapping snake_case JSON keys to Kotlin properties through
 * SerializedName, with profileData left untyped as Any. Its one derived helper decides whether the
 * user has an avatar from avatarUrl alone.
 */
package ru.torronor.torronor.megafon.messenger.data.models.own_user

import com.google.gson.annotations.SerializedName

data class GetOwnUser(
    val result: String,
    val msg: String,
    val email: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("avatar_version")
    val avatarVersion: Int,
    @SerializedName("is_admin")
    val isAdmin: Boolean,
    @SerializedName("is_owner")
    val isOwner: Boolean,
    @SerializedName("is_guest")
    val isGuest: Boolean,
    val role: Int,
    @SerializedName("is_bot")
    val isBot: Boolean,
    @SerializedName("full_name")
    val fullName: String,
    val timezone: String,
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("date_joined")
    val dateJoined: String,
    @SerializedName("avatar_url")
    val avatarUrl: String,
    @SerializedName("delivery_email")
    val deliveryEmail: String,
    @SerializedName("profile_data")
    val profileData: Any,
    @SerializedName("max_message_id")
    val maxMessageId: Int
) {
    /**
     * Case-insensitive substring test on avatarUrl: a URL such as "/img/Default.png" contains
     * "default" and returns false, while any URL without that text returns true.
     */
    fun userHaveAvatar(): Boolean {
        return this.avatarUrl.contains("default", true).not()
    }
}
