/*
 * Loads blacklisted contacts from the local contacts provider. It can also remove a number from
 * the blacklist, first on the backend and then in the local database. Results and errors reach the
 * caller through the callbacks it passes in. Both operations subscribe and deliver their callbacks
 * on the IO scheduler, so callers receive them off the main thread. Every subscription is kept in
 * one shared CompositeDisposable until unsubscribe clears it.
 */
package ru.mivitra.settings.modules.blocking.interactors

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.shared.utils.common.normalizeMsisdn
import timber.log.Timber

class BlockingInteractor(
    private val contactService: TorronorBackend.ContactService,
    private val contactsProvider: ContactsProvider
) {

    /**
     * Holds every subscription started by either method, so that unsubscribe can stop pending
     * callbacks once the owner goes away.
     */
    private val disposables = CompositeDisposable()

    /**
     * Получить всех заблокированных пользователей из базы данных
     */
    fun getBlockedUsers(
        onSuccessAction: (result: List<ContactsItem>) -> Unit,
        onErrorAction: (throwable: Throwable) -> Unit
    ) {
        Timber.d("getBlockedUsers()")

        // Asks the provider for contacts whose blacklist flag is true. The single emitted list,
        // which may be empty, goes to onSuccessAction and any error to onErrorAction, both on an
        // IO thread.
        contactsProvider.getAllContactByBlacklisted(true)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = onErrorAction,
                onSuccess = onSuccessAction
            )
            .addTo(disposables)
    }

    /**
     * Удалить номер из черного списка на сервере и в базе данных
     */
    fun removeUserFromBlackList(
        id: Long,
        msisdn: String,
        onCompleteAction: () -> Unit,
        onErrorAction: (throwable: Throwable) -> Unit
    ) {
        Timber.d("removeUserFromBlackList($msisdn)")

        contactService
            .blacklistRemove(msisdn.normalizeMsisdn())
            .toSingleDefault(true)
            .flatMapCompletable {
                Timber.d("removeUserFromBlackList() -> contactsProvider.setContactBlacklisted($id)")
                contactsProvider.setContactBlacklisted(id, false)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = onErrorAction,
                onComplete = onCompleteAction
            )
            .addTo(disposables)
    }

    fun unsubscribe() {
        Timber.d("unsubscribe()")
        // clear disposes the running subscriptions but keeps the container usable, so the
        // interactor can start new requests afterwards.
        disposables.clear()
    }
}
