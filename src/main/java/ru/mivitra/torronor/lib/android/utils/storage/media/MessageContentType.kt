/*
 * Lists twelve message content kinds; declaration order fixes each ordinal.
 */
package ru.mivitra.torronor.lib.android.utils.storage.media

enum class MessageContentType {
    TEXT, CONTACT, IMAGE, VIDEO, AUDIO, STICKER, MAP, DOCUMENT, URL, BOT, TEXT_WITH_URL, MESSAGES_LIST
}
