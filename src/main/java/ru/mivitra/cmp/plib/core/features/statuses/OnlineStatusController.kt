/*
 * Keeps a cache of online statuses keyed by msisdn, fills it from status events and lets callers
 * observe it. An internal subscription starts when first needed. It turns contact-status
 * indications and single-subscriber responses into OnlineStatus values and passes each to
 * cacheAndPublish, which stores the status and forwards it to live observers. Requests to the
 * status service are fire-and-forget, and their answers return only through the event stream. The
 * bulk request is sent and the internal subscription started at most once, until dispose resets
 * both.
 */
package ru.mivitra.cmp.plib.core.features.statuses

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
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
import ru.mivitra.cmp.plibwrapper.ContactStatus_Ind
import ru.mivitra.cmp.plibwrapper.GetSubsriberStatus_Rsp
import ru.mivitra.cmp.plibwrapper.GetSubsribersStatus_Rsp
import ru.mivitra.shared.lib.time.utils.TimeUtils
import timber.log.Timber

internal class OnlineStatusController : FeatureController() {

    private var disposable: Disposable? = null
    private var statusesRequested = false
    /**
     * Holds one entry per msisdn; cacheAndPublish wipes the whole map once it holds more than 1024
     * entries.
     */
    private val onlineCache: MutableMap<String, OnlineStatus> = TreeMap()
    private val onlineCacheCapacityLimit = 1024
    /**
     * Has an empty msisdn, so the final filter of observeInternal drops it and it never reaches
     * the cache.
     */
    private val emptyOnlineStatus = OnlineStatus("", false, 0)
    /**
     * Carries only live updates; the observe methods put cached values in front of it.
     */
    private val onlineStatusSubject: PublishSubject<OnlineStatus> = PublishSubject.create()

    private val userStatusController: UserStatusController by lazy {
        get<PlibRxAdapter>().userStatusController
    }

    /**
     * Nothing flows until subscribeInternalObserver subscribes to this chain. A status value of 1
     * maps to online and any other value to offline; timestamps are parsed into milliseconds.
     */
    private val observeInternal: Observable<OnlineStatus> = plibStatusEventsSource
            .filter {
                it is ContactStatus_Ind
                        || it is GetSubsriberStatus_Rsp
                        || it is GetSubsribersStatus_Rsp
            }
            .map {
                when (it) {
                    is ContactStatus_Ind -> {

                        Timber.tag("PLIB/RX/STATUS").d(it.toLog())
                        OnlineStatus(
                            it.num.orEmpty(),
                            it.status == (1).toShort(),
                            TimeUtils.parse(
                                it.status_data_time,
                                "yyyy-MM-dd HH:mm:ss Z",
                                TimeUnit.MILLISECONDS
                            )
                        )
                    }
                    is GetSubsribersStatus_Rsp -> {
                        // The bulk response yields no status here and is removed by the msisdn
                        // filter below.
                        emptyOnlineStatus
                    }
                    is GetSubsriberStatus_Rsp -> {

                        Timber.tag("PLIB/RX/STATUS").d(it.toLog())
                        // As a side effect, the user status from the same response is handed to
                        // the user status controller before the online status is emitted.
                        userStatusController.cacheAndPublish(
                            UserStatus(
                                it.num.orEmpty(),
                                UserStatusValue.fromInt(it.user_status),
                                TimeUtils.parse(
                                    it.user_status_data_time,
                                    "yyyy-MM-dd HH:mm:ss Z",
                                    TimeUnit.MILLISECONDS
                                )
                            )
                        )

                        OnlineStatus(
                            it.num.orEmpty(),
                            it.status == (1).toShort(),
                            TimeUtils.parse(
                                it.status_data_time,
                                "yyyy-MM-dd HH:mm:ss Z",
                                TimeUnit.MILLISECONDS
                            )
                        )
                    }
                    else -> {
                        Timber.tag("PLIB/RX/STATUS").d("Online statuses cache cleared")
                        onlineCache.clear()
                        emptyOnlineStatus
                    }
                }
            }
            .filter { it.msisdn.isNotEmpty() }

    fun clear() {
        onlineCache.clear()
    }

    fun observeAll(): Observable<OnlineStatus> {
        // Subscribers first get the cache contents and then live updates, because concat
        // subscribes to the subject only after the iterable completes.
        requestStatusesIfNeeded()
        return Observable.concat(
            Observable.fromIterable(onlineCache.values),
            onlineStatusSubject
        )
    }

    fun observeByMsisdn(msisdn: String): Observable<OnlineStatus> {
        requestMsisdnOnlineStatus(msisdn)
        // The first item is the cached status or, if none is cached, offline with timestamp 0.
        return Observable.concat(
            Observable.just(getMsisdnLastStatus(msisdn)),
            onlineStatusSubject
                .filter { it.msisdn == msisdn }
        )
    }

    fun getMsisdnLastStatus(msisdn: String): OnlineStatus {
        return onlineCache[msisdn] ?: OnlineStatus(msisdn, false, 0)
    }

    fun requestMsisdnOnlineStatus(msisdn: String) {
        subscribeInternalObserver()
        // The reply is discarded and errors are swallowed; the answer comes back through the event
        // stream into cacheAndPublish.
        pliba.submitRequest(OnlineStatusModel.Action.GetOnlineStatus(msisdn))
            .ignoreElement()
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    fun cacheAndPublish(onlineStatus: OnlineStatus) {
        Timber.tag("PLIB/RX/STATUS").d(
            "OnlineStatus: ${onlineStatus.msisdn} is " +
                    if (onlineStatus.online) "online"
                    else "offline since " +
                            TimeUtils.format(
                                onlineStatus.timestamp,
                                "yyyy-MM-dd HH:mm:ss Z",
                                TimeUnit.MILLISECONDS
                            )
        )

        // At 1025 entries the map is cleared and the new entry leaves it at 1. At 1024 a new key
        // is added without clearing, so the map never holds more than 1025 entries.
        if (onlineCache.size > onlineCacheCapacityLimit)
            onlineCache.clear()

        onlineCache[onlineStatus.msisdn] = onlineStatus
        // PublishSubject stores nothing, so with no observers only the cache is updated.
        if (onlineStatusSubject.hasObservers()) {
            Timber.tag("PLIB/RX/STATUS").d("onlineStatusSubject.hasObservers()")
            onlineStatusSubject.onNext(onlineStatus)
        }
    }

    /**
     * After this reset, the next requestStatusesIfNeeded sends the bulk request again and
     * resubscribes.
     */
    @Synchronized
    fun dispose() {
        onlineCache.clear()
        disposable?.dispose()
        disposable = null
        statusesRequested = false
    }

    @Synchronized
    fun requestStatusesIfNeeded() {
        // The bulk request is sent once until the next dispose.
        if (statusesRequested) {
            return
        }
        statusesRequested = true
        pliba.submitRequest(OnlineStatusModel.Action.GetOnlineStatuses)
            .ignoreElement()
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .subscribe()
        subscribeInternalObserver()
    }

    private fun subscribeInternalObserver() {
        // Guards against a second subscription, which would cache and publish each status twice.
        if (disposable != null) return
        disposable = observeInternal.subscribeBy(
            onError = {
                Timber.tag("PLIB/RX/STATUS").e("OnlineStatusController error ${it.localizedMessage}")
            },
            onNext = { cacheAndPublish(it) }
        )
    }
}
