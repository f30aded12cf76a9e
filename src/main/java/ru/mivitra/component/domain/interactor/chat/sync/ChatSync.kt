/*
 * Declares how a chat sync is queued by hindex, with optional Callbacks whose methods all default
 * to no-ops, so implementers override only the events they need.
 */
package ru.mivitra.component.domain.interactor.chat.sync

import androidx.work.Data
import io.reactivex.Completable
import ru.mivitra.cmp.plib.api.chats.Chat

interface ChatSync {

    fun enqueueSyncByHindex(hindex: Long? = null, data: Data? = null): Completable

    interface Callbacks {

        companion object {
            // Callbacks that do nothing
            internal val defaultImplementation: Callbacks by lazy { object : Callbacks {} }
        }

        fun onMessagesBadgeCounterRefresh(chat: Chat) {}

        fun onChatSyncDone(savedHindex: Long) {}
        fun onChatSyncFailed(reason: Throwable) {}
    }
}
