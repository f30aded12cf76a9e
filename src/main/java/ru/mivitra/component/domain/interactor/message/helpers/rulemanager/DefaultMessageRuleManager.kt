/*
 * Splits an over-long message body through the TextSplitter and copies the message once per
 * trimmed piece; a null or short-enough body comes back as a one-element list.
 */
package ru.mivitra.component.domain.interactor.message.helpers.rulemanager

import ru.mivitra.component.domain.interactor.message.helpers.textsplit.TextSplitter
import ru.mivitra.components.coredata.entity.Message

class DefaultMessageRuleManager(
  private val maxLengthOutgoingMessage: Int,
  private val textSplitter: TextSplitter
) : MessageRuleManager {

  override fun splitByRule(message: Message): List<Message> {
    return if (noNeedToSplit(message)) {
      listOf(message)
    } else {
      splitIntoMessages(message)
    }
  }

  private fun noNeedToSplit(message: Message): Boolean {
    // Null is tested first so the short-circuit || keeps the !! below from ever seeing a null
    // body.
    return message.isEmptyMessage() || message.isValidLengthMessage()
  }

  private fun Message.isEmptyMessage() = body == null

  private fun Message.isValidLengthMessage(): Boolean {
    return body!!.length <= maxLengthOutgoingMessage
  }

  private fun splitIntoMessages(message: Message): List<Message> {
    val messages = message.body?.let {
      textSplitter.split(it)
        .map { text -> message.copy(body = text.trim()) }
    }
    return messages.orEmpty()
  }
}
