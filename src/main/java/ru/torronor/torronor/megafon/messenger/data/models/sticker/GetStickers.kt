/*
 * Sticker-list response; every field is nullable, so callers must handle an absent message, result
 * or list.
 */
package ru.torronor.torronor.megafon.messenger.data.models.sticker

data class GetStickers(
    val msg: String?,
    val result: String?,
    val stikers: List<Stickers>?
)
