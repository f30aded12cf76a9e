package ru.mivitra.cmp.plib.core.features.messages

import ru.mivitra.cmp.plib.api.messages.ChatMessage

/**
 * Данный класс хранит список подменённых сообщений вместе с максимальным значением hindex.
 *
 * @property maxReplacedHindex - максимальное значение hindex
 * @property list - список сообщений
 */
data class ReplacedMessagesList(
    val maxReplacedHindex: Long,
    val list: List<ChatMessage.Content>,
)
