/*
 * Gson-serializable account entry. userName maps to the JSON key user_name, and current defaults
 * to false.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.accounts

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AccountToPass(
    val token: String,
    val phone: String,
    @SerializedName("user_name") val userName: String,
    val current: Boolean = false,
)
