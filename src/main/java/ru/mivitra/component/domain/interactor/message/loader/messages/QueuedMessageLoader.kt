package ru.mivitra.component.domain.interactor.message.loader.messages

/** Loads ranges of a chat's messages from the backend in the background, in the order asked. */
interface QueuedMessageLoader {

    fun enqueue(task: MessageLoadTask)

    fun enqueue(chatId: Long, isPrivateChat: Boolean, start: Long, offset: Int)
}
