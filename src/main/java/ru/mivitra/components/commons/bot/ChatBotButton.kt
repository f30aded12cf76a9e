/*
 * A button made of a title and an optional payload string.
 */
package ru.mivitra.components.commons.bot

data class ChatBotButton(
    val title: String,
    val payload: String?
)
