/*
 * One sticker group as parsed: the name from "group_name" plus its URL list, both nullable.
 */
package ru.torronor.torronor.megafon.messenger.data.models.sticker

import com.google.gson.annotations.SerializedName

data class Stickers(
    @SerializedName("group_name")
    val groupName: String?,
    val urls: List<String>?
)
