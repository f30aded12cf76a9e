package ru.mivitra.component.domain.interactor.message

import io.reactivex.Completable
import ru.mivitra.cmp.plib.api.chats.Chat

/**
 * Brings a chat's message states (read, final delivery, deleted) in step with the backend's
 * counters.
 */
interface MessageStatusSyncInteractor {

    fun syncState(chat: Chat): Completable

    fun syncState(syncDto: StatusSyncDto): Completable

    fun syncDeletedState(chatId: Long, maxMessageIndex: Long, cntBkend: Long, cntDb: Long): Completable

    fun syncFinalState(chatId: Long, maxMessageIndex: Long, cntBkend: Long, cntDb: Long): Completable

    fun syncReadState(chatId: Long, maxMessageIndex: Long, cntBkend: Long, cntDb: Long): Completable
}
