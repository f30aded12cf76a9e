/*
 * Pairs a single sticker URL string with the name of the group it belongs to.
 */
package ru.torronor.torronor.megafon.messenger.data.models.sticker

data class ItemSticker (
    val groupName : String,
    val urlStickers : String
)
