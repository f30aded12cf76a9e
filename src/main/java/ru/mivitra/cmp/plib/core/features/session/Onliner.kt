/*
 * Brings a messaging session online and keeps it there. login() makes sure the session-event
 * listener and the periodic ping are running and checks the data network. It then validates the
 * config, sends it unless it was already accepted, and waits for an Online status. The listener
 * turns session indications into SessionModel status changes and republishes each resulting status
 * on clientStatusSubject. A second subscription in the later init block reacts to distinct status
 * changes. On Offline it enqueues a unique WorkManager job that re-runs login() once a network is
 * connected; on Online it cancels that job.
 */
package ru.mivitra.cmp.plib.core.features.session

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import org.koin.standalone.inject
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.session.AuthMethod
import ru.mivitra.cmp.plib.api.session.TorronorBackendUrl
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.PlibEventsSource
import ru.mivitra.cmp.plib.core.PlibRxAdapter
import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.Chat_ChangeInfo_Ind
import ru.mivitra.cmp.plibwrapper.DelRegistration_Ind
import ru.mivitra.cmp.plibwrapper.Offline_Rsp
import ru.mivitra.cmp.plibwrapper.Online_Rsp
import ru.mivitra.cmp.plibwrapper.Ping_Cnf
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result
import ru.mivitra.cmp.plibwrapper.SetSubcriberInfo_Rsp
import ru.mivitra.shared.lib.time.utils.TimeUtils
import timber.log.Timber

/**
 * Object initialisation runs properties and init blocks in textual order, so both init blocks rely
 * on the fields declared above them. The Koin lookups made with get() resolve on first access of
 * the object, so Koin must already be started by then.
 */
@SuppressLint("CheckResult")
object Onliner : KoinComponent {

    val model: SessionModel = SessionModel
    private val pliba: PlibAdapter = get()
    /**
     * Both onlineListener() and sendAndWait() filter this subject. Being a PublishSubject, it only
     * delivers events emitted after a subscriber attaches.
     */
    private val plibSessionEventsSource: PublishSubject<PlibEvent> = get<PlibEventsSource>().sessionSubject
    /**
     * onBecameOnline() pushes the Chat_ChangeInfo_Ind event into this stream.
     */
    private val plibCommonEventsSource: PublishSubject<PlibEvent> = get<PlibEventsSource>().get()
    private val workManager: WorkManager by inject()
    val bkendUrl: TorronorBackendUrl = get()

    private val plibRxAdapter: PlibRxAdapter = get()

    /**
     * Created without an initial value and replays the latest status to new subscribers. If Online
     * was already emitted before waitOnline() subscribes, that call completes at once.
     */
    internal val clientStatusSubject: BehaviorSubject<SessionModel.ClientStatus> = BehaviorSubject.create()

    /**
     * The observable delegate logs only real transitions; a false-to-false update stays silent.
     * The setter is private, so updateNetworkState() is the only writer.
     */
    internal var networkIsReady: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) Timber.tag("PLIB/ONLINER").d("networkIsReady == $newValue")
    }
        private set

    /**
     * Logs the message and returns the same throwable, so it can be thrown or passed to error() in
     * one expression.
     */
    internal fun Throwable.firstLog() =
        apply {
            Timber.tag("PLIB/RX").e(localizedMessage)
        }

    private val connectivityManager: ConnectivityManager =
        get<Application>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    init {
        updateNetworkState()
    }

    /**
     * Re-reads connectivity on every call rather than caching it. login() calls this before
     * deciding whether to fail fast.
     */
    internal fun updateNetworkState() {
        // Without active network info the network is treated as unavailable
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        val isConnected = activeNetwork?.isConnected ?: false
        networkIsReady = isConnected
    }

    /**
     * Null until the first login(). login() creates a new listener only when this is null or
     * already disposed, so repeated logins never stack listeners.
     */
    private var onlineListenerDisposable: Disposable? = null
    private var pingDisposable: Disposable? = null

    /**
     * Seconds waitOnline() allows for an Online status to arrive once Offline or other statuses
     * have been filtered out.
     */
    private const val onlineTimeoutThreshold = 15L

    private val disposables = CompositeDisposable()

    /**
     * Set on a RegistrationRequired indication and consumed by getAndSet in onBecameOnline(),
     * which delays the chat-info push once.
     */
    private val registrationRequested: AtomicBoolean = AtomicBoolean(false)

    /**
     * The listener, network check and ping start run when login() is called; the Single chain runs
     * only on subscription. A retry therefore repeats validation, sending and waiting, but not
     * these checks. A Completable.error returned here fails the same way on every resubscription.
     */
    fun login(): Completable {

        // if without else evaluates to Unit, so the elvis branch runs only when the disposable is
        // null, not when it is live.
        onlineListenerDisposable?.let {
            if (it.isDisposed) onlineListener()
        } ?: onlineListener()

        updateNetworkState()

        // The listener is started before this check, so session events are still handled when
        // login fails for lack of network.
        if (!networkIsReady) {
            return Completable.error(
                TorronorException.NetworkTransportError(
                    "login(): No data network available"
                )
            )
        }

        pingDisposable?.let {
            if (it.isDisposed) {
                Timber.tag("PLIB/ONLINER").w("invoking pingSender()")
                pingSender()
            }
        } ?: run {
            Timber.tag("PLIB/ONLINER").w("invoking pingSender()")
            pingSender()
        }

        Timber.tag("PLIB/ONLINER")
            .v(
                "login(): Status: ${model.clientStatus::class.java.simpleName}, ${model.connectionState::class.java.simpleName}"
            )

        // An already-online client completes immediately, without revalidating or resending the
        // config.
        if (model.clientOnline) return Completable.complete()

        return Single.just(model)
            .map { validateConfig(it) }
            .flatMap { sendConfig(it) }
            .flatMap { waitOnline(it) }
            .ignoreElement()
    }

    /**
     * Runs inside map, so the thrown BadRequest becomes an error of the login Single instead of
     * escaping the caller.
     */
    private fun validateConfig(model: SessionModel): ConfigValidated {

        Timber.tag("PLIB/ONLINER").d("Validating config...")
        Timber.tag("PLIB/ONLINER")
            .v("Status: ${model.clientStatus::class.java.simpleName}, ${model.connectionState::class.java.simpleName}")

        if (!model.configured)
            throw TorronorException.BadRequest("Invalid config supplied: ${model.config}").firstLog()
        return ConfigValidated(model.config)
    }

    /**
     * The accepted flag is set only on an ok response, so later logins with the same config skip
     * straight to waiting. The config must also be a PlibFunction, or the cast fails inside the
     * chain.
     */
    private fun sendConfig(validConfig: ConfigValidated): Single<ConfigAccepted> {
        Timber.tag("PLIB/ONLINER").d("Sending config...")
        Timber.tag("PLIB/ONLINER")
            .v("Status: ${model.clientStatus::class.java.simpleName}, ${model.connectionState::class.java.simpleName}")

        return if (validConfig.config.accepted) {
            Timber.tag("PLIB/ONLINER").i("Config has already been sent and accepted, continue to wait for online")
            Single.just(ConfigAccepted)
        } else {
            // Waits for a SetSubcriberInfo_Rsp carrying this request's id. If none arrives within
            // 5 seconds, the fallback Single errors.
            sendAndWait(validConfig.config as PlibFunction, TorronorAPI_Ind.SetSubcriberInfo_Rsp)
                .timeout(5L, TimeUnit.SECONDS) {
                    it.onError(Throwable("Send config request is timedout").firstLog())
                }
                .map { SetSubcriberInfo_Rsp(it.rawObject) }
                .flatMap {
                    // The response code is compared with the ordinal of TorronorAPI_Result.ok.
                    if (it.rsp == TorronorAPI_Result.ok.ordinal) {
                        Timber.tag("PLIB/ONLINER").d("Config accepted")
                        model.config.accepted = true
                        Single.just(ConfigAccepted)
                    } else {
                        Single.error(Throwable("Config is not accepted").firstLog())
                    }
                }
        }
    }

    /**
     * Fails fast without a network. If the status is Offline, it asks for Online first, then
     * observes statuses until Online, a Registration error or the timeout.
     */
    private fun waitOnline(configAccepted: ConfigAccepted): Single<ClientOnline> {

        if (!networkIsReady) return Single.error(
            TorronorException.NetworkTransportError(
                "waitOnline(): No available data network connection."
            ).firstLog()
        )

        Timber.tag("PLIB/ONLINER").d("Awaiting online")

        if (model.clientStatus == SessionModel.ClientStatus.Offline) {
            Timber.tag("PLIB/ONLINER").d("Was offline, send online request")
            pliba.sendFunction(SessionModel.Action.Online)
        }

        return clientStatusSubject
            .doOnNext {
                Timber.tag("PLIB/ONLINER").d("clientStatusSubject next status $it")
                // Throwing inside doOnNext turns a Registration status into an
                // AuthenticationNeeded error, ending the wait before the timeout.
                when (it) {
                    SessionModel.ClientStatus.Registration -> {
                        throw TorronorException.Auth.AuthenticationNeeded(
                            supportedMethods = listOf(
                                AuthMethod.Supported.Kodik
                            )
                        ).firstLog()
                    }
                    else                                   -> return@doOnNext
                }
            }
            .filter { it == SessionModel.ClientStatus.Online }
            .timeout(onlineTimeoutThreshold, TimeUnit.SECONDS) {
                it.onError(
                    TorronorException.NetworkTransportError(
                        "Waiting online $onlineTimeoutThreshold sec time out"
                    ).firstLog()
                )
            }
            .map {
                Timber.tag("PLIB/ONLINER").d("Plib is online")
                ClientOnline
            }
            .firstOrError()
    }

    /**
     * Maps five indication types to status changes and pushes the resulting model.clientStatus
     * into clientStatusSubject for every matching event, even when the status is unchanged.
     */
    private fun onlineListener() {
        onlineListenerDisposable = plibSessionEventsSource
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .doOnDispose {
                Timber.tag("PLIB/ONLINER").w("onlineListener disposed!")
            }
            .doOnTerminate {
                Timber.tag("PLIB/ONLINER").w("onlineListener terminated!")
            }
            .filter {
                it.isOfType(TorronorAPI_Ind.RegistrationRequired_Ind)
                        || it.isOfType(TorronorAPI_Ind.Online_Rsp)
                        || it.isOfType(TorronorAPI_Ind.DelRegistration_Ind)
                        || it.isOfType(TorronorAPI_Ind.Offline_Rsp)
                        || it.isOfType(TorronorAPI_Ind.Ping_Ind)
            }
            .doOnNext {
                Timber.tag("PLIB/ONLINER").w("onlineListener next event $it")
            }
            .doOnError {
                Timber.tag("PLIB/ONLINER").e(it, "onlineListener error")
            }
            .map {
                Timber.v("Response to online request: ${it.rawObjectTypeInd}")
                when (it.rawObjectTypeInd) {
                    // The returned Registration status is what waitOnline() converts into
                    // AuthenticationNeeded. The flag set here shapes the delay in
                    // onBecameOnline().
                    TorronorAPI_Ind.RegistrationRequired_Ind -> {
                        Timber.tag("PLIB/ONLINER").i("SessionModel.ConnectionState.Registration")
                        model.set(SessionModel.ClientStatus.Registration)
                        registrationRequested.set(true)
                        if (model.clientStatus == SessionModel.ClientStatus.Registration)
                            model.sessionTerminator.onSessionUnregistered()
                                .subscribeOn(Schedulers.io())
                                .subscribeBy(
                                    onError = { Timber.tag("PLIB/ONLINER").e(it) },
                                    onComplete = { Timber.tag("PLIB/ONLINER").d("Unexpectedly closed") },
                                )
                        model.clientStatus
                    }
                    // The revocation time falls back to the current time when last_reg_dt is null
                    // or empty; otherwise it is parsed to epoch milliseconds.
                    TorronorAPI_Ind.DelRegistration_Ind      -> {
                        model.set(SessionModel.ClientStatus.Revoked)
                        val regInfo = DelRegistration_Ind(it.rawObject)
                        Timber.tag("PLIB/ONLINER")
                            .w("Another registration from ip ${regInfo.ip_address}, ${regInfo.last_reg_dt}")
                        val tsMs = if (regInfo.last_reg_dt.isNullOrEmpty()) System.currentTimeMillis()
                        else TimeUtils.toUnixTimestampInMs(regInfo.last_reg_dt)
                        plibRxAdapter.userStatusController.dispose()
                        plibRxAdapter.onlineStatusController.dispose()
                        model.sessionTerminator.onClientRegistrationRevoked(regInfo.ip_address, tsMs)
                        model.clientStatus
                    }
                    // Answers the server's ping with rsp 0 and leaves the status as it was.
                    TorronorAPI_Ind.Ping_Ind                 -> {
                        pliba.sendFunction(Ping_Cnf().apply { rsp = 0 })
                        Timber.tag("PLIB/PING").i("Sent response to ping indicator")
                        model.clientStatus
                    }
                    // The Offline status set here reaches the init subscription, which calls
                    // onBecameOffline() to schedule reconnection.
                    TorronorAPI_Ind.Offline_Rsp              -> {
                        val offlineRsp = Offline_Rsp(it.rawObject)
                        Timber.tag("PLIB/ONLINER").i("SessionModel.ClientStatus.Offline (rsp=${offlineRsp.rsp})")
                        pliba.transportProxy.disconnect()
                        plibRxAdapter.userStatusController.dispose()
                        plibRxAdapter.onlineStatusController.dispose()
                        model.set(SessionModel.ClientStatus.Offline)
                        model.clientStatus
                    }
                    // Status is set to Online before the controllers start, so anything they
                    // trigger already sees an online model.
                    TorronorAPI_Ind.Online_Rsp               -> {
                        val onlineResp = Online_Rsp(it.rawObject)
                        model.set(SessionModel.ClientStatus.Online)
                        plibRxAdapter.onlineStatusController.requestStatusesIfNeeded()
                        plibRxAdapter.userStatusController.subscribeInternalObserver()
                        plibRxAdapter.userStatusController.requestAccountStatus()
                        Timber.tag("PLIB/ONLINER").i("SessionModel.ClientStatus.Online (rsp=${onlineResp.rsp})")
                        model.clientStatus
                    }
                    else                                      -> {
                        Timber.tag("PLIB/ONLINER").e("Unexpected response")
                        model.clientStatus
                    }
                }
            }.subscribeBy(
                onError = {
                    Timber.tag("PLIB/ONLINER").e(it, "Online listener error")
                },
                onNext = { clientStatus ->
                    Timber.tag("PLIB/ONLINER")
                        .d("Current client status ${clientStatus::class.java.simpleName}")
                    clientStatusSubject.onNext(clientStatus)
                }
            )
    }

    /**
     * The filter subscribes only after submitRequest emits the request id. Matching needs both the
     * same requestId and the expected type, so responses to other requests are skipped.
     */
    private fun sendAndWait(
        function: PlibFunction,
        expectedType: TorronorAPI_Ind
    ): Single<PlibEvent> = pliba.submitRequest(function)
        .flatMap { requestId ->
            plibSessionEventsSource.filter {
                it.requestId == requestId && it.isOfType(expectedType)
            }.firstOrError()
        }

    /**
     * The first ping fires one interval after subscription, not immediately. retry() resubscribes
     * after any rxPing error, which restarts the interval from zero.
     */
    private fun pingSender() {
        pingDisposable = Observable.interval(
            model.adapterParams.pingInterval,
            TimeUnit.SECONDS
        )
            .flatMapCompletable { plibRxAdapter.sessionController.rxPing() }
            .retry()
            .subscribeBy(
                onError = { Timber.tag("PLIB/ONLINER").e(it, "pingSender error") },
                onComplete = { Timber.tag("PLIB/ONLINER").w("pingSender completed") }
            )
    }

    /**
     * With distinctUntilChanged, a run such as Online, Online, Offline calls onBecameOnline() once
     * and onBecameOffline() once. retry() keeps this subscription alive if either handler throws.
     */
    init {
        clientStatusSubject
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .distinctUntilChanged()
            .doOnNext { clientStatus ->
                if (clientStatus is SessionModel.ClientStatus.Online) onBecameOnline()
                if (clientStatus is SessionModel.ClientStatus.Offline) onBecameOffline()
            }
            .retry()
            .subscribe()
            .addTo(disposables)
    }

    /**
     * The constraint is built before the configured check, but an unconfigured session enqueues
     * nothing.
     */
    internal fun onBecameOffline() {
        Timber.tag("PLIB/ONLINER").e("PlibOnlineR onBecameOffline")
        val workerConstraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        if (!model.configured) return
        // Linear backoff with a 10-second base applies whenever the worker returns Result.retry().
        val request = OneTimeWorkRequest
            .Builder(PlibOnDataNetworkAvailableWorker::class.java)
            .setConstraints(workerConstraint)
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10L, TimeUnit.SECONDS
            )
            .build()

        // REPLACE under the fixed name keeps at most one pending reconnect job; a new Offline
        // replaces the older request.
        workManager
            .enqueueUniqueWork("PLIB.ONLINE", ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * Uses the same unique name as onBecameOffline(), so only that reconnect job is cancelled.
     */
    fun cancelOnlineWork() {
        workManager.cancelUniqueWork("PLIB.ONLINE")
    }

    /**
     * Cancels any pending reconnect job and pushes Chat_ChangeInfo_Ind after 3 seconds if a
     * registration request preceded, otherwise immediately. It loads the account profile only when
     * none is cached, and ignores that call's result.
     */
    internal fun onBecameOnline() {
        SessionModel.clientStatus = SessionModel.ClientStatus.Online
        cancelOnlineWork()
        // After a registration request the chat info push is delayed
        val delay = if (registrationRequested.getAndSet(false)) 3L else 0L
        Completable.timer(delay, TimeUnit.SECONDS, Schedulers.io()).subscribeBy {
            Timber.tag("PLIB/ONLINER").v("pushing Chat_ChangeInfo_Ind")
            plibCommonEventsSource.onNext(PlibEvent(1L, Chat_ChangeInfo_Ind()))
        }
        if (SessionModel.accountInfo == null)
            plibRxAdapter.profileController.getAccountProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(onError = {}, onSuccess = {})
    }

    /**
     * Scheduled by onBecameOffline() under the CONNECTED constraint. It re-runs login() on the io
     * scheduler until online, unauthorised or out of time.
     */
    class PlibOnDataNetworkAvailableWorker(
        appContext: Context,
        workerParams: WorkerParameters
    ) : RxWorker(appContext, workerParams), KoinComponent {

        override fun getBackgroundScheduler(): Scheduler = Schedulers.io()

        /**
         * An unauthorised session succeeds without logging in. Otherwise login errors are retried
         * without limit and become completion once the session stops being authorised. A 5-minute
         * cap turns any final error into Result.retry(), so WorkManager reschedules with backoff.
         */
        override fun createWork(): Single<Result> {
            Timber.tag("PLIB/ONLINER").i("PlibOnDataNetworkAvailableWorker createWork()")
            return if (!isSessionAuthorized()) {
                Single.just(Result.success())
            } else login()
                .doOnError { e ->
                    Timber.tag("PLIB/ONLINER")
                        .e("PlibOnDataNetworkAvailableWorker intermediate error ${e.localizedMessage} - retrying")
                }
                .onErrorResumeNext {
                    if (!isSessionAuthorized()) {
                        Completable.complete()
                    } else {
                        Completable.error(it)
                    }
                }
                .retry()
                .doOnSubscribe {
                    Timber.tag("PLIB/ONLINER").i("PlibOnDataNetworkAvailableWorker intermediate SUBSCRIBED")
                }
                .doOnComplete {
                    Timber.tag("PLIB/ONLINER").i("PlibOnDataNetworkAvailableWorker completed")
                }
                .toSingle { Result.success() }
                .timeout(5, TimeUnit.MINUTES)
                .doOnError { e ->
                    Timber.tag("PLIB/ONLINER")
                        .e("PlibOnDataNetworkAvailableWorker FINAL ERROR ${e.localizedMessage}")
                }
                .onErrorReturn { Result.retry() }
        }

        /**
         * Authorised means the status is not Registration and the model holds a usable config.
         * Both are re-read on each call, so the retry loop sees changes made by the listener.
         */
        private fun isSessionAuthorized(): Boolean =
            model.clientStatus != SessionModel.ClientStatus.Registration
                    && Onliner.model.configured


    }

    /**
     * Marker values that type each stage of the login chain: validated, accepted, then online.
     */
    object ClientOnline
    data class ConfigValidated(val config: SessionModel.Config)
    object ConfigAccepted
}
