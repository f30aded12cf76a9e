/*
 * Update details: an integer app version, a download link with a built-in default, and a list of
 * update items.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.more

import com.google.gson.annotations.SerializedName

data class UpdateInfo(
    @SerializedName("app_version")
    val appVersion: Int,
    @SerializedName("url")
    val url: String? = "https://updates.example/download/app-release.apk",
    @SerializedName("items")
    val items: List<UpdateInfoItem>
)
