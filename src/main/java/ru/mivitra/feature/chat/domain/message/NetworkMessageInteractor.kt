/*
 * Contract for paging a chat's message history from the network, before or after a given message.
 */
package ru.mivitra.feature.chat.domain.message

import io.reactivex.Single
import ru.mivitra.components.coredata.entity.Message

interface NetworkMessageInteractor {
    fun getMessagesBefore(chatId: Long, messageId: Long, requestedLoadSize: Int): Single<List<Message>>

    fun getMessagesAfter(chatId: Long, messageId: Long, requestedLoadSize: Int): Single<List<Message>>
}
