/*
 * Pairs a numeric id with an image URL that Gson reads from the image_url key.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.messenger_settings

import com.google.gson.annotations.SerializedName

data class Photo(
    val id: Int,
    @SerializedName("image_url")
    val imageUrl: String
)
