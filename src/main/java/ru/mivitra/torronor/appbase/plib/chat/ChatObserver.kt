/*
 * chatsObserve keeps one subscription to the server's chat changes in its own container and
 * restarts it on each call; each change enqueues a sync, whose outcome comes back through the
 * three callbacks below.
 */
package ru.mivitra.torronor.appbase.plib.chat

import android.content.Context
import ru.mivitra.android.components.fcm.pushes.interactors.ShortcutBadgerInteractor
import ru.mivitra.android.components.notifications.shared.external.PushnotifierManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.component.domain.interactor.chat.sync.ChatSync
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import timber.log.Timber

/**
 * The app's side of the chat sync: a chat read elsewhere (no unread left) loses its notification,
 * and the launcher badge shows the unread messages of all chats. A chat that the server says
 * changed (Chat_ChangeInfo_Ind) syncs the chats.
 */
class ChatObserver(
    context: Context,
    private val chatService: TorronorBackend.ChatService,
    private val chatSync: ChatSync,
    private val pushnotifierManager: PushnotifierManager,
    private val chatInfoProvider: ChatInfoProvider
) : ChatSync.Callbacks {

    private val shortcutBadger = ShortcutBadgerInteractor(context)
    private val chatsObserveDisposable = CompositeDisposable()

    /**
     * Synchronized together with the clear below leaves at most one live subscription, even when
     * two callers race.
     */
    @Synchronized
    fun chatsObserve() {
        chatsObserveDisposable.clear()
        // retry sits before flatMapCompletable, so stream errors resubscribe without limit, while
        // a failed enqueue ends the subscription and is logged.
        chatService.chatsObserve()
            .subscribeOn(Schedulers.io())
            .retry()
            .flatMapCompletable { chatSync.enqueueSyncByHindex() }
            .subscribeBy(onError = { Timber.tag(TAG).e(it, "chatsObserve(): onError") })
            .addTo(chatsObserveDisposable)
    }

    override fun onMessagesBadgeCounterRefresh(chat: Chat) {
        // Only a chat with no unread messages left loses its notification; the chat id is narrowed
        // to Int for the notifier.
        if (chat.unreadCounter == 0L) pushnotifierManager.cancelPushByChatId(chat.id.toInt())
        // The badge shows the total over all chats, read afresh on each refresh, not this chat's
        // counter.
        shortcutBadger.showBadge(chatInfoProvider.getTotalUnreadMessageCount())
    }

    override fun onChatSyncDone(savedHindex: Long) {
        Timber.tag(TAG).d("chat sync done, hindex $savedHindex")
    }

    override fun onChatSyncFailed(reason: Throwable) {
        Timber.tag(TAG).e(reason, "chat sync failed")
    }

    private companion object {
        const val TAG = "APP.ChatObserver"
    }
}
