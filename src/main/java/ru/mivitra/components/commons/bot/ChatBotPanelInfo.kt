/*
 * Parsed buttons plus an optional text payload, returned by ChatBotParser.buttonsList.
 */
package ru.mivitra.components.commons.bot

data class ChatBotPanelInfo(
    val buttons: List<ChatBotButton>,
    val textPayload: String?
)
