/*
 * Groups a chat id, private-chat flag, start and offset as one value.
 */
package ru.mivitra.component.domain.interactor.message.loader.messages

data class MessageLoadTask(
    val chatId: Long,
    val isPrivateChat: Boolean,
    val start: Long,
    val offset: Int
)
