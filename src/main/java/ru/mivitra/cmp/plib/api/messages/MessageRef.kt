/*
 * Holds chatId, messageId and smscMessageId together as one comparable value.
 */
package ru.mivitra.cmp.plib.api.messages

data class MessageRef(
  val chatId: Long,
  val messageId: Long,
  val smscMessageId: Long
)
