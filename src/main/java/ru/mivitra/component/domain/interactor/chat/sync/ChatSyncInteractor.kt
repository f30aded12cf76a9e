/*
 * Domain contract for refreshing all chats, optionally from a given hindex.
 */
package ru.mivitra.component.domain.interactor.chat.sync

import io.reactivex.Completable

/**
 * Domain.Interactor
 * */
interface ChatSyncInteractor {

    fun updateAllChatsByHindex(hindex: Long? = null): Completable
}
