/*
 * Holds only a sticker group's name, with no sticker URLs attached to it.
 */
package ru.torronor.torronor.megafon.messenger.data.models.sticker

data class GroupStickers (
    val groupName : String
)
