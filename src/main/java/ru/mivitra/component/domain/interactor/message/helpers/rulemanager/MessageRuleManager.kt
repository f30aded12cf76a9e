/*
 * Contract for turning one message into the list of messages to send.
 */
package ru.mivitra.component.domain.interactor.message.helpers.rulemanager

import ru.mivitra.components.coredata.entity.Message

interface MessageRuleManager {
  fun splitByRule(message: Message): List<Message>
}
