/*
 * Runs a SIP stack on pjsua2 over TLS. It sends a notify message to a callee and then waits for
 * that callee's INVITE, turning each matched incoming call into a call processor for the listener.
 * start sets up the library, transport, H.264 codec, cameras and account in that order, and stop
 * tears them down. Pending notifies live in waitingNotifyResponseList as call id to send time. A
 * Handler poller times them out after 5 s; otherwise onNotifyResponse hands each one to a 5 s Rx
 * wait for the INVITE, which onIncomingCall ends. Most entry points synchronize on the instance
 * because Handler, pjsua and Rx threads all reach this shared state.
 */
package ru.mivitra.calllib.sip

import android.os.Handler
import android.util.DisplayMetrics

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import org.pjsip.pjsua2.AccountConfig
import org.pjsip.pjsua2.Buddy
import org.pjsip.pjsua2.BuddyConfig
import org.pjsip.pjsua2.Endpoint
import org.pjsip.pjsua2.EpConfig
import org.pjsip.pjsua2.SendInstantMessageParam
import org.pjsip.pjsua2.TransportConfig
import org.pjsip.pjsua2.VidCodecParam
import org.pjsip.pjsua2.VidDevManager
import org.pjsip.pjsua2.pj_log_decoration
import org.pjsip.pjsua2.pj_qos_type
import org.pjsip.pjsua2.pjmedia_srtp_use
import org.pjsip.pjsua2.pjsip_status_code
import org.pjsip.pjsua2.pjsip_transport_type_e
import org.pjsip.pjsua2.pjsua2Constants
import org.pjsip.pjsua2.pjsua_destroy_flag
import org.pjsip.pjsua2.pjsua_ipv6_use
import org.pjsip.pjsua2.pjsua_state

import ru.mivitra.calllib.sip.callcontrol.DefaultAudioCallProcessor
import ru.mivitra.calllib.sip.callcontrol.DefaultCallEvents
import ru.mivitra.calllib.sip.callcontrol.DefaultVideoCallProcessor
import ru.mivitra.calllib.sip.callcontrol.TorronorCallProcessor
import ru.mivitra.calllib.sip.models.CallId
import ru.mivitra.calllib.sip.models.SipCallUri

import timber.log.Timber

/**
 * incomingCallListener gets a processor for each matched incoming call, or null once a notify ends
 * without a call and nothing else is pending. callStateListener sees every state change of calls
 * made by createCall. handler runs the notify timeout poller.
 */
class TorronorEndpoint(
        private val incomingCallListener: (TorronorCallProcessor?) -> Unit,
        private val callStateListener: (call: PjCall.State) -> Unit,
        private val videoWindowListener: (window: Int, active: Int) -> Unit,
        private val handler: Handler
) {
    /**
     * start creates, initialises and starts the library only when it is not already running. The
     * transport, codec, cameras and account are set up on every start.
     */
    private var base = Endpoint()
    private var account: TorronorAccount? = null

    /**
     * This is the single self-rescheduling poller. It is non-null while scheduled, and setting it
     * to null ends the chain.
     */
    private var lastWaitNotifyRunnable: Runnable? = null
    /**
     * Maps a call id value to the System.currentTimeMillis() time its notify was sent. An entry
     * leaves on a notify response, a call state change, an incoming call or the 5 s timeout.
     */
    internal var waitingNotifyResponseList = hashMapOf<String, Long>()
    /**
     * onIncomingCall completes this subject to end every running INVITE wait at once, then swaps
     * in a fresh subject so later waits start uncompleted.
     */
    private var inviteTimeoutListener = PublishSubject.create<Boolean>()
    private val disposables = CompositeDisposable()

    @Synchronized
    fun start(telNum: String, voice: String, displayMetrics: DisplayMetrics): Boolean {
        Timber.tag(LOG_TAG).i("Starting endpoint...")
        Timber.tag(LOG_TAG).i("telNum=$telNum, voice=$voice")
        return try {
            if (base.libGetState() != pjsua_state.PJSUA_STATE_RUNNING) {
                Timber.tag(LOG_TAG).i("Trying to create pj")
                base.libCreate()

                Timber.tag(LOG_TAG).i("Trying to initialize pj")
                base.libInit(getCfg())

                Timber.tag(LOG_TAG).i("Trying to start pj")
                base.libStart()
            }
            Timber.tag(LOG_TAG).i("Trying to create sip-transport")
            // A voice server written in brackets, the way IPv6 literals appear in SIP URIs,
            // selects the IPv6 TLS transport and IPv6 media.
            val ipV6 = voice.startsWith('[')

            Timber.tag(LOG_TAG).i("isIpv6=$ipV6, voice=$voice")
            val sipTransportId = createSipTransport(ipV6)

            Timber.tag(LOG_TAG).i("Setting up codecs")
            // The codec id must match the one getCodecCfg reads its defaults from.
            base.setVideoCodecParam("H264/97", getCodecCfg(displayMetrics))

            Timber.tag(LOG_TAG).i("Setting up camera parameters")
            configureCams()

            // createAcc returns null when the account cannot be created; the NPE from
            // !! is caught below, so the stack is stopped and false returned.
            account = createAcc(telNum, voice, sipTransportId, ipV6)!!
            true
        } catch (e: Throwable) {
            Timber.tag(LOG_TAG).e(e, "Exception while starting the sip stack")
            // stop releases whatever was set up before the failure and logs its own errors instead
            // of throwing.
            stop()
            false
        }
    }

    @Synchronized
    fun stop() {
        Timber.tag(LOG_TAG).i("Stopping endpoint...")
        try {
            // The poller is removed first so it cannot fire into a destroyed stack.
            lastWaitNotifyRunnable?.let {
                handler.removeCallbacks(it)
                lastWaitNotifyRunnable = null
            }
            disposables.clear()
            account?.delete()
            account = null
            // The account is deleted before the library, and destroy is told not to use the
            // network.
            base.libDestroy(pjsua_destroy_flag.PJSUA_DESTROY_NO_NETWORK.swigValue())
            base.delete()
        } catch (e: Throwable) {
            Timber.tag(LOG_TAG).e(e, "Excpetion while stopping sip")
        }
    }

    @Synchronized
    fun sendNotify(callee: String, callId: CallId, voice: String) {
        Timber.tag(LOG_TAG).d("Sending notify to $callee for call with id $callId on voice $voice")

        val sendingSuccess = account?.let {
            try {
                val buddyUri = SipCallUri.using(callee, callId, voice, false)
                        ?: throw IllegalArgumentException(
                                "Buddy uri cannot be created using \"$callee\", \"$callId\", \"$voice\""
                        )
                Timber.tag(LOG_TAG).d("Buddy uri to send notify to: $buddyUri")
                val buddyConfig = BuddyConfig()
                buddyConfig.uri = buddyUri.value
                // No presence subscription is made, so the buddy serves only as the message
                // target.
                buddyConfig.subscribe = false

                val budddy = Buddy()
                try {
                    budddy.create(it, buddyConfig)
                    budddy.sendInstantMessage(SendInstantMessageParam())
                } finally {
                    // The buddy is freed even when sending throws. The exception then reaches the
                    // outer catch, which makes sendingSuccess false.
                    budddy.delete()
                }

                // The entry is recorded only after a successful send. Sending again for the same
                // call id overwrites the time and restarts its 5 s window.
                waitingNotifyResponseList[callId.value] = System.currentTimeMillis()

                // Only one poller is ever scheduled. It keeps running every 500 ms even after the
                // map empties, until stop removes it.
                if (lastWaitNotifyRunnable == null) {
                    // Polls pending notifies every 500 ms and reports those unanswered for over 5 s as timed out
                    lastWaitNotifyRunnable = object : Runnable {
                        override fun run() = synchronized(this@TorronorEndpoint) {
                            val timedOut = mutableListOf<String>()
                            val iterator = waitingNotifyResponseList.iterator()
                            while (iterator.hasNext()) {
                                val entry = iterator.next()
                                val value = entry.value
                                // For example, an entry sent at t=1000 and polled at t=6100 gives
                                // 5100 > 5000, so it is timed out.
                                if (System.currentTimeMillis() - value > 5_000) {

                                    iterator.remove()
                                    timedOut.add(entry.key)
                                }
                            }
                            // Callbacks run only after iteration ends because onNotifyResponse and
                            // onIncomingCall change the map. The entry is already gone, so
                            // onNotifyResponse takes its failure branch, and the listener gets
                            // null if nothing else is pending.
                            timedOut.forEach { key ->
                                onNotifyResponse(pjsip_status_code.PJSIP_SC_SERVER_TIMEOUT, CallId(key))
                            }
                            // The poller reschedules through the field rather than this, so after
                            // stop clears the field it stops.
                            lastWaitNotifyRunnable?.let { handler.postDelayed(it, 500) }
                            Unit
                        }
                    }
                    lastWaitNotifyRunnable?.let { handler.postDelayed(it, 500) }
                }
                true
            } catch (e: Exception) {
                Timber.tag(LOG_TAG).e(e, "Couldn't send notify")
                false
            }
        } ?: run {
            Timber.tag(LOG_TAG).e("Couldn't send notify (has no acc)")
            false
        }

        if (!sendingSuccess) {
            onNotifyResponse(pjsip_status_code.PJSIP_SC_BAD_EVENT, callId)
        }
    }

    fun vidDevManager(): VidDevManager = base.vidDevManager()

    @Synchronized
    private fun onCallState(call: PjCall.State) {
        Timber.tag(LOG_TAG).i("Endpoint.onCallState() state=${call.state}, call_id=${call.callId?.value}")
        call.callId?.value?.let { waitingNotifyResponseList.remove(it) }
        callStateListener(call)
    }

    @Synchronized
    fun createCall(sipCallIdx: Int = pjsua2Constants.INVALID_ID): TorronorCallProcessor? =
        account?.let { acc ->
            val audioCallProcessor = DefaultAudioCallProcessor(base.audDevManager())
            val videoCallProcessor = DefaultVideoCallProcessor(videoWindowListener)
            val callListener = DefaultCallEvents(::onCallState)
            PjCall(acc, sipCallIdx, videoCallProcessor, audioCallProcessor, callListener)
        }?.let { TorronorCallProcessor(it) }

    fun waitingNotifyResponse(): Boolean = waitingNotifyResponseList.isNotEmpty()

    /**
     * This is the age of the newest pending notify. With the latest sent at 10000 and now at
     * 12500, it returns 2500; with an empty map it returns Long.MAX_VALUE.
     */
    fun lastNotifySentMillisAgo(): Long {
        val maxElement = waitingNotifyResponseList.maxByOrNull { it.value }?.value ?: 0L
        return if (maxElement > 0L)
            System.currentTimeMillis() - maxElement
        else
            Long.MAX_VALUE
    }

    /**
     * Builds and creates the account as the default one. On any failure it deletes the partly
     * built account and returns null.
     */
    private fun createAcc(login: String, voiceServer: String, transportHandler: Int, isIpV6: Boolean): TorronorAccount? {
        Timber.tag(LOG_TAG).d("Creating account $login $voiceServer with [$account] account")
        var acc: TorronorAccount? = null
        try {
            acc = TorronorAccount(::onIncomingCall, ::onNotifyResponse)
            val cfg = AccountConfig()

            val mtCfg = cfg.mediaConfig.transportConfig
            mtCfg.qosType = pj_qos_type.PJ_QOS_TYPE_VOICE

            val ipVer = if (isIpV6) pjsua_ipv6_use.PJSUA_IPV6_ENABLED else pjsua_ipv6_use.PJSUA_IPV6_DISABLED

            val uri = SipCallUri.using(login, null, voiceServer, false)?.value
                    ?: throw IllegalArgumentException(
                            "Unable create account with given arguments: \"$login\", \"$voiceServer\""
                    )
            cfg.idUri = uri
            Timber.tag(LOG_TAG).w("Endpoint idUri: ${cfg.idUri}")

            val vidCfg = cfg.videoConfig
            vidCfg.autoShowIncoming = true
            vidCfg.autoTransmitOutgoing = false
            vidCfg.defaultRenderDevice = 0

            val mediaConfig = cfg.mediaConfig
            // Media without SRTP is refused.
            mediaConfig.srtpUse = pjmedia_srtp_use.PJMEDIA_SRTP_MANDATORY
            mediaConfig.ipv6Use = ipVer

            val regConfig = cfg.regConfig
            // The account is not registered when it is added.
            regConfig.registerOnAdd = false

            val cfgSip = cfg.sipConfig
            cfgSip.transportId = transportHandler

            val natConfig = cfg.natConfig
            natConfig.contactUseSrcPort = 1

            acc.create(cfg, true)
        } catch (e: Throwable) {
            Timber.tag(LOG_TAG).e(e, "Creation of account failed")
            acc?.delete()
            acc = null
        }
        return acc
    }

    @Synchronized
    private fun onIncomingCall(notifyCallId: CallId?, callIdx: Int) {
        Timber.tag(LOG_TAG).d("onIncomingCall with '$notifyCallId / $callIdx'")
        inviteTimeoutListener.onComplete()
        inviteTimeoutListener = PublishSubject.create<Boolean>()
        notifyCallId?.value?.let { waitingNotifyResponseList.remove(it) }

        val tempCall: TorronorCallProcessor? = if (callIdx != pjsua2Constants.INVALID_ID) {
            try {
                createCall(callIdx)
            } catch (e: Throwable) {
                Timber.tag(LOG_TAG).e(e, "Create temp call object failed")
                null
            }
        } else {
            null
        }
        tempCall?.let {
            // Kotlin assert is checked only when JVM assertions are enabled, so otherwise the call
            // is passed on unchecked.
            assert(it.isIncoming && it.callId == notifyCallId)
            Timber.tag(LOG_TAG).i("onIncomingCall asserted")
            incomingCallListener(it)
        }
        if (tempCall == null) {
            Timber.tag(LOG_TAG).i("onIncomingCall ignored")

            // For example, with two notifies pending and one ending without a call, the other
            // keeps the map non-empty, so no null is sent.
            if (waitingNotifyResponseList.isEmpty()) {
                Timber.tag(LOG_TAG).i("onIncomingCall last call ignored, go stop service")
                incomingCallListener(null)
            }
        }
    }

    @Synchronized
    private fun onNotifyResponse(code: pjsip_status_code, notifyCallId: CallId) {
        Timber.tag(LOG_TAG).d("onNotifyResponse with code $code for call with id $notifyCallId")

        // && binds tighter than ||, so the failure branch runs for any code other than 200, 202 or
        // 486, or for an id no longer pending. A 486 for a pending id still waits for an INVITE.
        if (code != pjsip_status_code.PJSIP_SC_OK
                && code != pjsip_status_code.PJSIP_SC_ACCEPTED
                && code != pjsip_status_code.PJSIP_SC_BUSY_HERE
                || !waitingNotifyResponseList.containsKey(notifyCallId.value)) {

            onIncomingCall(notifyCallId, pjsua2Constants.INVALID_ID)
            waitingNotifyResponseList.remove(notifyCallId.value)
        } else {
            Timber.tag(LOG_TAG).d("wait INVITE")
            waitingNotifyResponseList.remove(notifyCallId.value)
            // The entry is removed first so the Handler poller no longer times it out; the Rx wait
            // takes over.
            startInviteTimeoutMonitoring(notifyCallId)
        }
    }

    private fun startInviteTimeoutMonitoring(notifyCallId: CallId) {
        // The subject is captured when subscribing. If onIncomingCall does not complete it within
        // 5 s, timeout raises an error that ends this notify without a call.
        inviteTimeoutListener.ignoreElements()
                .subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .subscribeBy(
                        onError = {
                            Timber.tag(LOG_TAG).d("invite wait timeout, finishing")
                            onIncomingCall(notifyCallId, pjsua2Constants.INVALID_ID)
                        },
                        onComplete = { Timber.tag(LOG_TAG).d("got INVITE") }
                )
                .addTo(disposables)
    }

    /**
     * The user agent is "Torronor 2-" plus the pjsip version. Logging is at level 5 with thread
     * ids, and media uses a 16 kHz clock, quality 7, a 200 ms echo-canceller tail and one media
     * thread.
     */
    private fun getCfg(): EpConfig {
        Timber.tag(LOG_TAG).d("Creating endpoint config")

        val epConfig = EpConfig()
        val uaCfg = epConfig.uaConfig
        val ver = base.libVersion()
        val useragent = "Torronor 2-" + ver.full
        uaCfg.userAgent = useragent

        val logCfg = epConfig.logConfig
        logCfg.consoleLevel = 5
        logCfg.level = 5
        logCfg.decor = logCfg.decor or pj_log_decoration.PJ_LOG_HAS_THREAD_ID.swigValue().toLong()

        val medCfg = epConfig.medConfig
        medCfg.hasIoqueue = true
        medCfg.clockRate = SIP_CLOCK_RATE
        medCfg.quality = SIP_QUALITY
        medCfg.ecOptions = 1
        medCfg.ecTailLen = SIP_EC_TAIL_LENGTH
        medCfg.threadCnt = SIP_THREAD_COUNT

        return epConfig
    }

    /**
     * The encoder frame is fixed at 480x640 whatever the display size, which is only logged. The
     * loop changes profile-level-id in the list read from decFmtp, stopping at the first match.
     */
    private fun getCodecCfg(displayMetrics: DisplayMetrics): VidCodecParam {
        val h264Id = "H264/97"
        val params = base.getVideoCodecParam(h264Id)
        val encFmtp = params.decFmtp
        val encVideoId = params.encFmt

        encVideoId.setWidth(480L)
        encVideoId.setHeight(640L)
        Timber.tag("SIP/RATIO")
                .d("getCodecCfg displayMetrics ${displayMetrics.widthPixels} x ${displayMetrics.heightPixels}")

        params.encFmt = encVideoId

        for (i in 0 until encFmtp.size()) {
            val efmtp = encFmtp[i.toInt()]
            if (efmtp.name == "profile-level-id") {
                efmtp.setVal("42e016")
                break
            }
        }

        params.decFmtp = encFmtp
        return params
    }

    /**
     * Creates a TLS transport on port 5060 that verifies the server and asks for no client
     * certificate. The returned id binds the account to it in createAcc.
     */
    private fun createSipTransport(isIpV6: Boolean): Int {
        val sipTpConfig = TransportConfig()
        sipTpConfig.port = 5060

        val tlsConfig = sipTpConfig.tlsConfig
        tlsConfig.verifyServer = true
        tlsConfig.verifyClient = false

        val type = if (isIpV6) {
            pjsip_transport_type_e.PJSIP_TRANSPORT_TLS6
        } else {
            pjsip_transport_type_e.PJSIP_TRANSPORT_TLS
        }
        return base.transportCreate(type, sipTpConfig)
    }

    /**
     * If the front-camera lookup throws, the back camera is not looked up, and both IDs keep their
     * earlier values.
     */
    private fun configureCams() {
        val cm = base.vidDevManager()
        try {
            frontCameraID = cm.lookupDev("Android", "Front camera")
            backCameraID = cm.lookupDev("Android", "Back camera")
        } catch (e: Throwable) {
            Timber.tag(LOG_TAG).e(e, "lookupDev() failed")
        }
    }

    companion object {
        private const val LOG_TAG = "SIP_CALL.Endpoint"
        private const val SIP_THREAD_COUNT = 1L
        private const val SIP_QUALITY = 7L
        private const val SIP_CLOCK_RATE = 16000L
        private const val SIP_EC_TAIL_LENGTH = 200L

        /**
         * These IDs are shared by every instance and set by configureCams. Each stays null until
         * its lookup succeeds.
         */
        var backCameraID: Int? = null
        var frontCameraID: Int? = null
    }
}
