/*
 * Gson model pairing a names list with the catalog read from the "emoji_catalog" key.
 */
package ru.torronor.torronor.megafon.messenger.data.models.reactions

import com.google.gson.annotations.SerializedName

data class ReactionsObject(
    val names : List<String>,
    @SerializedName("emoji_catalog")
    val emojiCatalog: EmojiCatalog
)
