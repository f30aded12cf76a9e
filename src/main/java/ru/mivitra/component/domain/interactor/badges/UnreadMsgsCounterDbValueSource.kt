package ru.mivitra.component.domain.interactor.badges

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.components.coredata.provider.ChatInfoProvider

/**
 * Unread messages of all chats, summed from the stored chats' counters. The sum follows the chats:
 * it can't be set on its own.
 */
class UnreadMsgsCounterDbValueSource(private val chatInfoProvider: ChatInfoProvider) : BadgeValueSource {

    override fun get(): Single<Int> = Single.fromCallable { chatInfoProvider.getTotalUnreadMessageCount() }

    override fun set(value: Int): Completable = Completable.complete()
}
