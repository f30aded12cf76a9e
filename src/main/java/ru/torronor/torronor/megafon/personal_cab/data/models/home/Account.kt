/*
 * Holds one account's token, phone and display data, parcelable for passing between Android
 * components, and derives display values: an avatar URL made absolute with a fixed prefix, and a
 * phone string split into digit groups, with six-digit numbers treated as home internet accounts.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Account(
    val token: String,
    val phone: String,
    @SerializedName("user_name")
    val userName: String,
    val current: Boolean = false,
    val avatarUrl: String? = null,
) : Parcelable {

    // Relative avatar paths are resolved against the static server
    val realAvatarUrl: String? get() {
        val avatarUrl = avatarUrl ?: return null
        return if (avatarUrl.startsWith("https", ignoreCase = true)) this.avatarUrl
        else "https://avatars.example/" + this.avatarUrl
    }
    /**
     * For example, "123456" becomes "123 456", while "921234567" becomes "92 123 45 67".
     */
    val phoneByMask: String get() = if (isHomeInternetAccount()) formatHomeInternet()
                                    else formatPhoneNumber()

    private fun formatHomeInternet(): String {
        val pattern = Regex("(\\d{3})(\\d{3})")
        return pattern.replace(phone, "$1 $2")
    }
    fun isHomeInternetAccount() = phone.length == MAX_LENGTH_HOME_INTERNET

    private fun formatPhoneNumber(): String {
        val pattern = Regex("(\\d{2})(\\d{3})(\\d{2})(\\d{2})")
        return pattern.replace(phone, "$1 $2 $3 $4")
    }

    /**
     * A null avatarUrl gives false, since null never equals false.
     */
    fun isUserHaveAvatar(): Boolean {
        return avatarUrl?.contains("default", true) == false
    }

    companion object {
        private const val MAX_LENGTH_HOME_INTERNET = 6
    }
}
