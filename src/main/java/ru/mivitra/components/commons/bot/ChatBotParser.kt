/*
 * The contract each bot message format implements. Every input and result may be null, so
 * implementations must handle null bodies.
 */
package ru.mivitra.components.commons.bot

interface ChatBotParser {

    fun extractMessageText(body: String?, isIncoming: Boolean?) : String?

    fun buttonsList(body: String?) : ChatBotPanelInfo?

    fun getMessageBody(text: String?, payload: String?): String?
}
