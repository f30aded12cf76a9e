/*
 * Fetches a chat's messages from the backend in backward pages and passes at most a given number
 * of them to one update call. Paging and transport are supplied by the two function parameters,
 * which receive this instance's chatId.
 */
package ru.mivitra.component.domain.interactor.message.helpers

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.toObservable
import kotlin.math.min
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import timber.log.Timber

class MessageDifferentiator(
    private val chatId: Long,
    private val messageRequest: (Long, List<Long>, Long, Int) -> Observable<ChatMessage.Content>,
    private val messageUpdate: (Long, List<ChatMessage.Content>) -> Completable
) {

    private companion object {
        private const val DEFAULT_ITEMS_PER_REQUEST = 100L
        private const val TAG = "MESSAGES_SYNC"
    }

    fun handleDifference(
        updateList: List<Long>,
        maxMessageId: Long,
        cntDiff: Long
    ): Completable {
        // When maxMessageId is 0, nothing is requested and messageUpdate is not called.
        return if (maxMessageId == 0L) {
            Completable.complete()
        } else {
            // The page size is capped at the highest id. For example, 250 gives pages starting at
            // 250, 150 and 50, while 30 gives page size 30 and starts at 30 and 0.
            val itemsPerRequest = min(DEFAULT_ITEMS_PER_REQUEST, maxMessageId)
            (maxMessageId downTo 0 step itemsPerRequest)
                .toObservable()
                .doOnNext {
                    Timber.tag(TAG).d(
                        "Processing bkend response on request of syncing messages starting from index $it, $itemsPerRequest messages, backward"
                    )
                }
                .concatMap { nextStartMessageId ->
                    requestMessages(
                        updateList, nextStartMessageId,
                        itemsPerRequest
                    )
                }
                .take(cntDiff) // обновляем ровно столько сообщений сколько изменилось в общем каунтере чата на бкенде
                .toList()
                .doOnSuccess {
                    Timber.tag(TAG).v(
                        "Completed, go to update db with, total messages to mark as synced: ${it.size}"
                    )
                    Timber.tag(TAG).v("list: $it\n${it.map { it.chatMessageId }}")
                }
                .flatMapCompletable { messagesToUpdate ->
                    messageUpdate(chatId, messagesToUpdate)
                }
        }
    }

    private fun requestMessages(
        updateList: List<Long>,
        nextStartMessageId: Long,
        itemsPerRequest: Long
    ): Observable<ChatMessage.Content> {
        return messageRequest(
            chatId,
            updateList,
            nextStartMessageId,
            itemsPerRequest.toInt()
        )
    }
}
