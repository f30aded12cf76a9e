/*
 * Adapts a user interactor and a contacts provider to the chat feature's LocalUserInteractor
 * contract. Block and unblock wrap the underlying call into a Single<ChatResult> by handing the
 * Single's emitter to a DefaultChatResultCompletableObserver, so that observer decides what result
 * reaches the subscriber. Status and contact lookups pass through unchanged except that their
 * subscription moves to the io scheduler. The two injected dependencies are the only state.
 */
package ru.mivitra.feature.chat.domain.user

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.cmp.plib.api.status.OnlineStatus
import ru.mivitra.cmp.plib.api.status.UserStatus
import ru.mivitra.component.domain.interactor.user.UserInteractor
import ru.mivitra.components.coredata.dao.ContactsSearchDTO
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.feature.chat.domain.chatresult.ChatResult
import ru.mivitra.feature.chat.domain.chatresult.DefaultChatResultCompletableObserver

class DefaultLocalUserInteractor(
    private val userInteractor: UserInteractor,
    private val contactsProvider: ContactsProvider
) : LocalUserInteractor {

    override fun blockUser(userId: String): Single<ChatResult> {
        // Single.create runs this block once per subscriber, so each subscription sends a new
        // block request and nothing is sent until someone subscribes.
        return Single.create<ChatResult> { emitter ->
            userInteractor.blockUser(userId)
                .subscribeOn(Schedulers.io())
                .subscribe(DefaultChatResultCompletableObserver(emitter))
        }
    }

    override fun unblockUser(userId: String): Single<ChatResult> {
        return Single.create<ChatResult> { emitter ->
            userInteractor.unblockUser(userId)
                .subscribeOn(Schedulers.io())
                .subscribe(DefaultChatResultCompletableObserver(emitter))
        }
    }

    override fun observeOnlineStatus(msisdn: String): Observable<OnlineStatus> {
        return userInteractor.observeOnlineStatus(msisdn).subscribeOn(Schedulers.io())
    }

    override fun observeUserStatus(msisdn: String): Observable<UserStatus> {
        return userInteractor.observeStatus(msisdn).subscribeOn(Schedulers.io())
    }

    override fun getSimpleContactsInfoByMsisdns(msisdns: List<String>): Observable<List<ContactsSearchDTO>> {
        return contactsProvider.getByMsisdnsAsObservable(msisdns).subscribeOn(Schedulers.io())
    }

    /**
     * Unlike the other calls, no subscribeOn is applied, so the provider's own scheduling decides
     * the thread.
     */
    override fun isTorronorNumber(msisdn: String): Single<Boolean> {
        return contactsProvider.isTorronorNumber(msisdn)
    }
}
