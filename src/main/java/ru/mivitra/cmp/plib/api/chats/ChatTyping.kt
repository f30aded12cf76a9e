/*
 * Models a typing signal in a chat as either Started or Finished, each overriding the chat id and
 * msisdn it passes up.
 */
package ru.mivitra.cmp.plib.api.chats

sealed class ChatTyping(
    open val chatId: Long,
    open val msisdn: String
) {

    data class Started(
        override val chatId: Long,
        override val msisdn: String
    ) : ChatTyping(chatId, msisdn)

    data class Finished(
        override val chatId: Long,
        override val msisdn: String
    ) : ChatTyping(chatId, msisdn)
}
