/*
 * Wraps a native client so that requests can be sent over a WebSocket transport and returned as Rx
 * Singles. Construction creates the client first, then links it to the transport in both
 * directions: a sender proxy is registered as the client's callbacks, and a receiver proxy feeds
 * the client and is registered with the transport. submitRequest rejects a request when the client
 * is missing, the network is down or the registration is revoked. Session functions are sent when
 * the Single is subscribed. Other requests wait until the shared session model reports Online
 * before they are sent. sendFunction and receive call the client directly, without these checks.
 */
package ru.mivitra.cmp.plib.core

import android.util.Log
import io.reactivex.Single
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.session.PlibAdapterParams
import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.core.abstractions.PlibReceiverProxy
import ru.mivitra.cmp.plib.core.abstractions.PlibSenderProxy
import ru.mivitra.cmp.plib.core.abstractions.PlibTransportProxy
import ru.mivitra.cmp.plib.core.callbacks.PlibWebSocketReceiverProxy
import ru.mivitra.cmp.plib.core.callbacks.PlibWebSocketSenderProxy
import ru.mivitra.cmp.plib.core.features.session.Onliner
import ru.mivitra.cmp.plib.core.features.session.SessionFunction
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plib.core.features.session.SessionModel.ClientStatus
import ru.mivitra.cmp.plib.di.PlibClientHolder
import ru.mivitra.cmp.plib.helpers.RequestIdProvider
import ru.mivitra.cmp.plib.helpers.logging.firstLog
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Function
import ru.mivitra.cmp.plibwrapper.PlibWrapperConfig
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * PlibAdapter.kt - Plib adapter for WebSocket connector
 *
 */

class PlibAdapter(
    internal val transportProxy: PlibTransportProxy
): KoinComponent {

    internal var receiverProxy: PlibReceiverProxy? = null
    internal var senderProxy: PlibSenderProxy? = null

    private var plib: Client? = null
    /**
     * Readiness only means a client object exists, so every send path either checks this value or
     * calls through plib?.
     */
    private val ready: Boolean get() { return plib != null }

    /**
     * Session status is read from this shared model, not held per adapter, so all adapters see the
     * same Revoked or Online state.
     */
    internal val sessionModel = SessionModel
    internal val adapterParams: PlibAdapterParams by inject()

    /**
     * Order matters: if the callbacks were wired first, SetCallbacks would be skipped and the
     * receiver proxy would get a null client.
     */
    init {
        initNativePlib()
        initTransportCallbacks()
    }

    /**
     * The client is rebuilt only when it is missing or force is set. The return value is the
     * readiness afterwards, so a caller can tell whether a client now exists.
     */
    internal fun initNativePlib(force: Boolean = false): Boolean {
        Log.i(MOD_TAG, "initNativePlib(force = $force)")
        if(!ready || force){
            Thread.sleep(100)
            // Clearing plib first means that if create throws, the adapter is left not ready
            // rather than holding the old client.
            plib = null
            plib = PlibClientHolder.create()
        }
        return ready
    }

    private fun initTransportCallbacks(){
        // The senderProxy check makes this idempotent, so submitRequest can call it before every
        // session function without wiring the proxies twice.
        if(senderProxy == null){
            Timber.tag(MOD_TAG).i("Plib rx-adapter mod version ")
            Timber.tag(MOD_TAG).i(PlibWrapperConfig.MOD_REPORT)
            Timber.tag(MOD_TAG).i("initTransportCallbacks()")
            senderProxy = PlibWebSocketSenderProxy(transportProxy).also {
                plib?.SetCallbacks(it)
            }
            receiverProxy = PlibWebSocketReceiverProxy(plib).also {
                transportProxy.receiver(it)
            }
        }
    }

    internal fun submitRequest(
        action: PlibFunction,
        requestId: Long = 0
    ): Single<Long> {

        // For example, an id of 255 gives "FF", which is padded to "000000FF".
        fun Long.toIdString() = toString(16).uppercase().padStart(8, '0')

        if (!ready) {
            return Single.error<Long>(TorronorException.FatalPlibError(
                "Native plib is not initialized, possibly System.loadLibrary(\"plib\") failed."
            ).firstLog())
        }

        if(!Onliner.networkIsReady) {
            return Single.error<Long>(TorronorException.NetworkTransportError(
                "submitRequest(): No available data network connection."
            ).firstLog())
        }

        val plibFraw = action.toPlibEntity()
        // A requestId of 0 means no id was supplied, so a fresh id is taken from the provider.
        val rid = if(requestId == 0L) RequestIdProvider.next else requestId
        val request = Client.Request(rid, plibFraw)
        // This is lazy, so the tag string is built only when a log line first uses it.
        val srid by lazy { "RID:${rid.toIdString()}" }

        Timber.tag(MOD_TAG).d("$srid Submitting new request to plib: ${action.javaClass.simpleName}")

        /**
         * Session functions semantics
         */
        if(action is SessionFunction){
            /**
             * Disallow any communication while session revoked, but allow ending the session
             */
            if(sessionModel.clientStatus == ClientStatus.Revoked && action !is SessionModel.Action.Offline){
                return Single.error<Long>(TorronorException.IllegalStateOrData(
                    "submitRequest(): Client registration revoked."
                ).firstLog())
            }
            /**
             * Make sure we have connection callbacks present
             */
            initTransportCallbacks()
            /**
             * Prepare and return session function request immediately
             */
            Timber.tag(MOD_TAG).d("$srid Prepared SessionFunction ${plibFraw.javaClass.simpleName} request with id: $rid")
            // The send happens on each subscription, not at call time. Subscribing twice sends the
            // request twice, and never subscribing sends nothing.
            return Single.just(rid).doOnSubscribe {
                Timber.tag(MOD_TAG).d("$srid Sending SessionFunction ${plibFraw.javaClass.simpleName} request with id: $rid")
                plib?.Send(request)
            }
        }

        /**
         * Non-session functions semantics
         */
        if (sessionModel.clientStatus == ClientStatus.Revoked) {
            return Single.error<Long>(TorronorException.IllegalStateOrData(
                "submitRequest(): Client registration revoked."
            ).firstLog())
        }

        // If the client is already Online the request goes at once. Otherwise the code waits 2
        // seconds after Online is first seen.
        val refreshIn = if (sessionModel.clientStatus == ClientStatus.Online) 0L else 2L

        // The code waits for the first Online status. If the stream errors or ends without one,
        // onErrorReturn turns that into false, and the flatMap then fails with
        // NetworkTransportError.
        return sessionModel.plibClientStatus
            .filter { it == ClientStatus.Online }
            .firstOrError()
            .doOnSuccess { Timber.tag(MOD_TAG).d("submitRequest, online filtered") }
            .doOnError { Timber.tag(MOD_TAG).e("submitRequest error, ${it.localizedMessage}") }
            .map { true }
            .delay(refreshIn, TimeUnit.SECONDS)
            .onErrorReturn { false }
            .flatMap { isOnline ->
                return@flatMap if (isOnline) {
                    Timber.tag(MOD_TAG).d("$srid Sending ${plibFraw.javaClass.simpleName} request with id: $rid")
                    plib?.Send(request)
                    return@flatMap Single.just(rid)
                } else {
                    Single.error<Long>(
                        TorronorException.NetworkTransportError("Unable to connect client")
                    )
                }
            }
    }

    /**
     * This skips all of submitRequest's checks. With no client, nothing is sent, but a new id is
     * still used up and returned.
     */
    fun sendFunction(f: Function): Long {
        val rid = RequestIdProvider.next
        val srid by lazy { "RID:${rid.toString(16).uppercase().padStart(8, '0')}" }
        Timber.tag(MOD_TAG).d("$srid sendFunction ${f.javaClass.simpleName}")
        plib?.Send(Client.Request(rid, f))
        return rid
    }
    fun sendFunction(f: PlibFunction): Long {
        return sendFunction(f.toPlibEntity())
    }
    /**
     * This returns null when no client exists, and otherwise whatever the native Receive yields
     * within the timeout.
     */
    fun receive(receiveTimeout: Long): Client.Indicator? {
        return plib?.Receive(receiveTimeout)
    }
}
