/*
 * Fetches chat messages from the network when the paged local list hits an edge, and hands each
 * page to GetMessagesFromNetworkSingleObserver for storage. Each edge (empty list, end, front) has
 * its own AtomicBoolean. The flag is set by compareAndSet before a request and cleared by the
 * observer, so one request per edge runs at a time while the other edges stay free. For an empty
 * list, the chat's stored last message index decides the direction.
 */
package ru.mivitra.feature.chat.chat.messages.datasource

import androidx.paging.PagedList
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.domain.chat.LocalChatInteractor
import ru.mivitra.feature.chat.domain.message.InternalMessageInteractor
import ru.mivitra.feature.chat.domain.message.NetworkMessageInteractor

internal class NetworkMessagesBoundaryCallback(
    private val chatId: Long,
    private val requestedLoadSize: Int,
    private val internalMessageInteractor: InternalMessageInteractor,
    private val networkMessageInteractor: NetworkMessageInteractor,
    private val localChatInteractor: LocalChatInteractor
) : PagedList.BoundaryCallback<Message>() {

    private var onZeroItemsLoadedIsExecuted = AtomicBoolean()
    private var onItemAtEndLoadedIsExecuted = AtomicBoolean()
    private var onItemAtFrontLoadedIsExecuted = AtomicBoolean()

    /**
     * Chat info is read on the io scheduler. If that read fails, loading falls back to fetching
     * after -1, the same as when no last index is stored.
     */
    override fun onZeroItemsLoaded() {
        val chatInfoObservable: Single<ChatInfo> = localChatInteractor
            .getChatInfoAsSingle(chatId)
            .subscribeOn(Schedulers.io())

        chatInfoObservable.subscribeBy(
            onError = {
                getMessagesAfter(
                    messageId = -1L,
                    loadedIsExecuted = onZeroItemsLoadedIsExecuted
                )
            },
            onSuccess = { chatInfo: ChatInfo ->
                val msgLastIndex: Long = chatInfo.msgLastIndex
                if (msgLastIndex == 0L) { // no last message index known for this chat
                    getMessagesAfter(
                        messageId = -1L,
                        loadedIsExecuted = onZeroItemsLoadedIsExecuted
                    )
                } else {
                    // Example: a msgLastIndex of 120 is sent as 121.
                    getMessagesBefore(
                        messageId = msgLastIndex + 1,
                        loadedIsExecuted = onZeroItemsLoadedIsExecuted
                    )
                }
            }
        )
    }

    /**
     * The end edge requests messages before the last item's index, and the front edge requests
     * messages after the first item's index. An item with a null messageIndex triggers no request.
     */
    override fun onItemAtEndLoaded(itemAtEnd: Message) {
        itemAtEnd.messageIndex?.let { messageIndex ->
            getMessagesBefore(messageIndex, onItemAtEndLoadedIsExecuted)
        }
    }

    override fun onItemAtFrontLoaded(itemAtFront: Message) {
        itemAtFront.messageIndex?.let { messageIndex ->
            getMessagesAfter(messageIndex, onItemAtFrontLoadedIsExecuted)
        }
    }

    private fun getMessagesAfter(messageId: Long, loadedIsExecuted: AtomicBoolean) {
        // Returns if a request for this edge is already in flight; otherwise it marks the edge and
        // leaves the reset to the observer.
        if (!loadedIsExecuted.compareAndSet(false, true)) return

        val subscriber = GetMessagesFromNetworkSingleObserver(
            internalMessageInteractor,
            loadedIsExecuted
        )

        networkMessageInteractor
            .getMessagesAfter(chatId, messageId, requestedLoadSize)
            .subscribe(subscriber)
    }

    private fun getMessagesBefore(messageId: Long, loadedIsExecuted: AtomicBoolean) {
        // Same guard as in getMessagesAfter; the two methods differ only in which network call
        // they make.
        if (!loadedIsExecuted.compareAndSet(false, true)) return

        val subscriber = GetMessagesFromNetworkSingleObserver(
            internalMessageInteractor,
            loadedIsExecuted
        )

        networkMessageInteractor
            .getMessagesBefore(chatId, messageId, requestedLoadSize)
            .subscribe(subscriber)
    }
}
