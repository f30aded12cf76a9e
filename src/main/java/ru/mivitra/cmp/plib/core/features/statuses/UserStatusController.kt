/*
 * Keeps an in-memory map of user statuses keyed by msisdn and republishes them. Status events are
 * mapped to UserStatus values in observeInternal, stored by cacheAndPublish and pushed through a
 * PublishSubject. The observe methods replay the cached values and then follow that subject. The
 * internal subscription is started lazily by subscribeInternalObserver and ended by dispose, while
 * outgoing requests run fire-and-forget on the io scheduler.
 */
package ru.mivitra.cmp.plib.core.features.statuses

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.TreeMap
import java.util.concurrent.TimeUnit

import org.koin.standalone.get

import ru.mivitra.cmp.plib.api.status.OnlineStatus
import ru.mivitra.cmp.plib.api.status.UserStatus
import ru.mivitra.cmp.plib.api.status.UserStatusValue
import ru.mivitra.cmp.plib.core.PlibRxAdapter
import ru.mivitra.cmp.plib.core.abstractions.FeatureController
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.ContactUserStatus_Ind
import ru.mivitra.cmp.plibwrapper.GetStatus_Rsp
import ru.mivitra.shared.lib.time.utils.TimeUtils

import timber.log.Timber

/**
 * Класс отвечает за публикацию и возврат статуса пользователя по запросу.
 * Использует кеш, ограниченный [userStatusCacheCapacityLimit], в которое
 * входят статусы контактов и статус самого аккаунта пользователя в PLIB
 */
class UserStatusController: FeatureController() {
    /**
     * The single subscription to observeInternal. Null means it has not been made yet or was
     * disposed, and this lets subscribeInternalObserver subscribe again.
     */
    private var disposable: Disposable? = null
    private var disposables = CompositeDisposable()

    /**
     * A TreeMap keeps the keys sorted, so observeAll replays cached statuses in msisdn order. Each
     * msisdn has one entry, and a newer status replaces the older one.
     */
    private val userStatusCache: MutableMap<String, UserStatus> = TreeMap()
    private val userStatusCacheCapacityLimit = 1024
    private val emptyUserStatus = UserStatus("", UserStatusValue.INACTIVE_AUTO, 0L)
    private val onlineStatusController: OnlineStatusController by lazy { get<PlibRxAdapter>().onlineStatusController }

    private val userStatusSubject = PublishSubject.create<UserStatus>()

    private val observeInternal: Observable<UserStatus> = plibStatusEventsSource
        .filter { it is ContactUserStatus_Ind || it is GetStatus_Rsp }
        .map {
            when (it) {
                is ContactUserStatus_Ind -> {
                    Timber.tag("PLIB/RX/STATUS").d(it.toLog())

                    // A null num becomes an empty msisdn, which the filter at the end of this
                    // chain then drops.
                    UserStatus(
                        it.num.orEmpty(),
                        UserStatusValue.fromInt(it.user_status),
                        TimeUtils.parse(
                            it.user_status_data_time,
                            "yyyy-MM-dd HH:mm:ss Z",
                            TimeUnit.MILLISECONDS
                        )
                    )
                }
                is GetStatus_Rsp -> {
                    // As a side effect, the online flag and its time go to the
                    // OnlineStatusController under the session's own msisdn before the user status
                    // is built. A status of 1 means online and any other value means offline.
                    onlineStatusController.cacheAndPublish(
                        OnlineStatus(
                            SessionModel.userMsisdn,
                            it.status == 1.toShort(),
                            TimeUtils.parse(
                                it.status_data_time,
                                "yyyy-MM-dd HH:mm:ss Z",
                                TimeUnit.MILLISECONDS
                            )
                        )
                    )

                    UserStatus(
                        SessionModel.userMsisdn,
                        UserStatusValue.fromInt(it.user_status),
                        TimeUtils.parse(
                            it.user_status_data_time,
                            "yyyy-MM-dd HH:mm:ss Z",
                            TimeUnit.MILLISECONDS
                        )
                    )
                }
                else -> {
                    Timber.tag("PLIB/RX/STATUS").d("User statuses cache cleared")
                    reset()
                    emptyUserStatus
                }
            }
        }
        .filter { it.msisdn.isNotEmpty() }

    /**
     * Возвращает поток с обновлениями информации о статусе аккаутов. Список статусов
     * подписчик получит в один момент в виде Observable.fromIterable. Каждое следующее
     * значение - обновления статуса одного контакта
     */
    fun observeAll(): Observable<UserStatus> {
        // This makes sure events keep flowing into the cache and the subject. concat subscribes to
        // the subject only after the cached values finish, and a PublishSubject does not replay,
        // so an update emitted in between is not delivered.
        subscribeInternalObserver()
        return Observable.concat(
            Observable.fromIterable(userStatusCache.values),
            userStatusSubject
        )
    }

    /**
     * Clears the cache and at once asks for the account status again, so the account entry can be
     * filled again.
     */
    fun reset() {
        clear()
        requestAccountStatus()
    }

    fun clear() {
        userStatusCache.clear()
    }

    /**
     * Возвращает поток с обновлениями информации о статусе контакта. список статусов
     * подписчик получит последний известный в момент в виде Observable.just. Каждое следующее
     * значение - обновления статуса контакта
     */
    fun observeByMsisdn(msisdn: String): Observable<UserStatus> {
        subscribeInternalObserver()
        return Observable.concat(
            Observable.just(getMsisdnLastStatus(msisdn)),
            userStatusSubject.filter { it.msisdn == msisdn }
        )
    }

    fun setAccountStatus(status: UserStatusValue) {
        // The cache is not updated here; it changes only when a status event goes through
        // cacheAndPublish. onErrorComplete swallows errors from the request.
        pliba.submitRequest(UserStatusModel.Action.SetUserStatus(status))
            .ignoreElement()
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Reads only the cache and does not start the internal subscription. With no entry it returns
     * emptyUserStatus, which is INACTIVE_AUTO.
     */
    fun getAccountStatus(): UserStatus =
        userStatusCache[SessionModel.userMsisdn] ?: emptyUserStatus

    fun getMsisdnLastStatus(msisdn: String): UserStatus {
        subscribeInternalObserver()
        // Without a cached entry, each call builds a new status reported as ONLINE with the
        // current time, and this status is not stored.
        return userStatusCache[msisdn] ?: UserStatus(msisdn, UserStatusValue.ONLINE, System.currentTimeMillis())
    }

    fun requestAccountStatus() {
        // The subscription starts before the request is submitted, so a GetStatus_Rsp arriving on
        // the event source is already being mapped and cached.
        subscribeInternalObserver()
        pliba.submitRequest(UserStatusModel.Action.GetStatus)
            .ignoreElement()
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .subscribe()
            .addTo(disposables)
    }

    fun cacheAndPublish(userStatus: UserStatus) {
        Timber.tag("PLIB/RX/STATUS").d("UserStatus: ${userStatus.msisdn} is ${userStatus.status}")

        // The check runs before the insert, so the map can reach 1025 entries. The next call then
        // clears everything through reset and stores only the new status, which leaves one entry.
        if (userStatusCache.size > userStatusCacheCapacityLimit) {
            reset()
        }

        userStatusCache.put(userStatus.msisdn, userStatus)

        if (userStatusSubject.hasObservers()) {
            Timber.tag("PLIB/RX/STATUS").d("userStatusSubject.hasObservers()")
            userStatusSubject.onNext(userStatus)
        }
    }

    /**
     * метод очистки ресурсов класса
     */
    @Synchronized
    fun dispose() {
        // After this, the next call to subscribeInternalObserver subscribes again, because
        // disposable is set back to null.
        clear()
        disposable?.dispose()
        disposable = null
        disposables.clear()
    }

    @Synchronized
    fun subscribeInternalObserver() {
        if (disposable == null) {
            disposable = observeInternal.subscribeBy(
                onError = { Timber.tag("PLIB/RX/STATUS").e("UserStatusController error ${it.localizedMessage}") },
                onNext = { cacheAndPublish(it) }
            )
        }
    }
}
