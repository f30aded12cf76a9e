/*
 * Runs one SIP voice or video call per service instance on the pjsip stack, driven by intent
 * actions that onStartCommand queues onto a dedicated worker thread. Incoming calls arrive as
 * pushes or dial indications, which are confirmed to the backend and passed to CallInteractor as
 * HandleIncoming commands; outgoing calls start the stack and dial directly. The endpoint then
 * reports invite states to processInvState, which drives ringtones, tones, notifications and
 * broadcast events. Shared state is the volatile callInfo snapshot, replaced by copies and sent
 * with every event, plus the call, endpoint and tone objects guarded by synchronized methods.
 * Every ending path leads to immediateCallTermination and stopService, which waits for pending
 * notify responses before stopping the stack, quitting the worker thread and stopping the service.
 */
package ru.mivitra.calllib.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.media.ToneGenerator
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Process
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Surface
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import org.pjsip.pjsua2.pjmedia_orient
import org.pjsip.pjsua2.pjsip_inv_state
import ru.mivitra.calllib.CallInteractor
import ru.mivitra.calllib.R
import ru.mivitra.calllib.api.SipServiceContract
import ru.mivitra.calllib.call.CallInfo
import ru.mivitra.calllib.call.CallIntentBuilder
import ru.mivitra.calllib.di.SipCallComponent
import ru.mivitra.calllib.dns.SocketCachedResolver
import ru.mivitra.calllib.interactors.RingtoneInteractor
import ru.mivitra.calllib.interactors.WakeLockInteractor
import ru.mivitra.calllib.sip.PjCall
import ru.mivitra.calllib.sip.TorronorEndpoint
import ru.mivitra.calllib.sip.callcontrol.CallProcessor
import ru.mivitra.calllib.sip.callcontrol.TorronorCallProcessor
import ru.mivitra.calllib.sip.models.CallAnswerState
import ru.mivitra.calllib.sip.models.CallId
import ru.mivitra.calllib.ui.buildNotification
import ru.mivitra.calllib.utils.NotificationChannelHelper
import ru.mivitra.calllib.utils.plib.PlibOnlineValidator
import ru.mivitra.calllib.utils.push.CallPushBuffer
import ru.mivitra.calllib.utils.push.CallPushBufferResultHandler
import ru.mivitra.calllib.utils.push.CallPushDto
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.dials.Dial
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.status.UserStatusValue
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.components.coredata.provider.CallLogProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.notificationssettings.domain.model.enums.SettingName
import timber.log.Timber

/**
 * Started-only service whose dependencies come from Koin through inject(). It is also the result
 * handler of its own callPushBuffer, so buffered pushes come back to it as onAliveCallsBuffered or
 * onAllCallsCanceled.
 */
class SipCallService : Service(), KoinComponent, CallPushBufferResultHandler {
    /**
     * Bound to workerThread's looper in onCreate. Every intent command, the delayed hangup
     * fallback and the stop job run on it, and the endpoint is handed the same handler.
     */
    private lateinit var handler: Handler
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * The active call. callProcessor is assigned the same object at every set and clear, and the
     * DISCONNECTED branch reads lastCallStatus through it. A non-null call makes startCall refuse
     * a new call and onIncomingCall answer busy.
     */
    private var call: TorronorCallProcessor? = null
    private var callProcessor: CallProcessor? = null
    private var endpoint: TorronorEndpoint? = null
    private var ringtone: Ringtone? = null
    private lateinit var workerThread: HandlerThread
    /**
     * The stop job queued by stopService. A newer stopService removes it from the handler before
     * queueing its replacement, and onStartCommand refuses commands while it is set.
     */
    private var lastServiceStoppingRequest: Runnable? = null
    /**
     * While true, stopRingback leaves the tone generator playing, so a busy tone outlasts the call
     * teardown. The outgoing and wait-connect ringbacks and onDestroy reset it.
     */
    private var isPlayingBusyTone = false
    private var toneGenerator: ToneGenerator? = null
    private var ringtoneUri: Uri? = null
    private val intentBuilder: CallIntentBuilder by inject()
    private val contactsProvider: ContactsProvider by inject()
    private val ringtoneInteractor: RingtoneInteractor by inject()
    private val pSipService: TorronorBackend.SipService by inject()
    private val callLogProvider: CallLogProvider by inject()
    private val wakeLockInteractor: WakeLockInteractor by inject()
    private val registrarService: TorronorBackend.RegistrarService by inject()
    private val disposables = CompositeDisposable()
    /**
     * Built with a 1000 ms window and this service as its result handler; it is fed only when the
     * legacy push mode flag is on. It receives disposables, which onDestroy disposes.
     */
    private val callPushBuffer = CallPushBuffer(
        this,
        1000L,
        TimeUnit.MILLISECONDS,
        disposables
    )
    private val callInteractor: CallInteractor by inject()
    private val config: SipCallComponent.Config by inject()
    private val socketCachedResolver: SocketCachedResolver by inject()
    private val plibOnlineValidator: PlibOnlineValidator by inject()
    /**
     * Internal so the Bluetooth receiver and other code in the module can route audio.
     * getSystemService may return null, so every use goes through a safe call.
     */
    internal val audioManager by lazy { ContextCompat.getSystemService(this, AudioManager::class.java) }
    private val vibrator by lazy { ContextCompat.getSystemService(this, Vibrator::class.java) }
    private val notificationManager by lazy { ContextCompat.getSystemService(this, NotificationManager::class.java) }
    private val windowManager by lazy { ContextCompat.getSystemService(this, WindowManager::class.java) }
    /**
     * Set by startRingtone from the callee's vibration setting, or true when no callee is known.
     * startVibratoIfNeed reads it.
     */
    private var vibrationFlag: Boolean = true

    /**
     * Set once the endpoint has started. startSipStack returns early while it is true, and
     * stopSipStack clears it.
     */
    @Volatile
    private var isReady = false

    /**
     * Account status saved when a call becomes ongoing, then restored and cleared when the call
     * ends. Non-null means this service has set CALLING and still owes a restore.
     */
    @Volatile
    private var currentUserStatusValue: UserStatusValue? = null

    /**
     * Receives the result of quitSafely inside the stop job. Once true, stopService returns at
     * once and onStartCommand refuses commands.
     */
    @Volatile
    private var serviceStopping = false

    /**
     * Immutable snapshot that is replaced through copy on every change and attached to each
     * broadcast. Volatile because the main-thread Bluetooth receiver writes it and the
     * wait-connect tone thread reads it, alongside the worker thread.
     */
    @Volatile
    internal var callInfo = CallInfo.EMPTY

    // Guards the dial indication listening from being started more than once.
    private val listenCallsInvoked = AtomicBoolean(false)
    /**
     * Commands pushed here, such as HandleIncoming, are consumed by
     * CallInteractor.processCommands, which is subscribed in onCreate.
     */
    private val callCommandPublisher: PublishSubject<CallInteractor.CallCommand> = PublishSubject.create()

    // The same listener is used to request and to abandon the audio focus.
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        Timber.tag("SIP_CALL.miscEvents").d("Audio focus changed: $focusChange")
    }

    /**
     * Error emitted when no dial indication arrives within dialIndWaitTimeoutMs. The onError
     * handlers check for it by type to decide whether to end the service.
     */
    object PrimaryCallHandleTimeout : Throwable()

    /**
     * Non-static broadcast receiver for SCO events
     */
    internal val br = object : BroadcastReceiver() {
        /**
         * Updates the bluetooth state of the call according to the received SCO audio state.
         * @param context the Context the receiver is being run in
         * @param intent the Intent being received
         */
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent leaves the state null, so none of the branches below runs.
            val scoAudioState =
                intent?.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, 1638)
            Timber.tag("SIP_CALL.miscEvents")
                .w("BluetoothStateMonitor audio intent received: $scoAudioState")
            // While SCO is connecting, both Bluetooth flags are cleared. Each branch broadcasts
            // speakerToggled, so listeners reread the route from callInfo.
            if (scoAudioState != null && scoAudioState == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
                callInfo = callInfo.copy(isBluetooth = false, bluetoothAvailable = false)
                postCallEvent("speakerToggled")
            }
            // On connect both flags become true, and SCO routing is switched on and started again.
            // This makes audio follow the headset even when the connection did not come from
            // toggleBt.
            if (scoAudioState != null && scoAudioState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                callInfo =
                    callInfo.copy(isBluetooth = true, bluetoothAvailable = true)
                postCallEvent("speakerToggled")
                audioManager?.setBluetoothScoOn(true)
                startBluetoothSco()
            }
            // A disconnect marks Bluetooth inactive but keeps bluetoothAvailable true.
            if (scoAudioState != null && scoAudioState == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                callInfo =
                    callInfo.copy(isBluetooth = false, bluetoothAvailable = true)
                postCallEvent("speakerToggled")
            }
        }
    }
    /**
     * The registered flag makes start and stop idempotent. setInitialAudioMode may call start many
     * times, and unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private val bluetoothStateMonitor: MonitorInterface = object : MonitorInterface {
        private var registered = false

        override fun start(appContext: Context) {
            if (registered) return
            appContext.registerReceiver(br, IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED))
            registered = true
        }

        override fun stop(appContext: Context) {
            if (!registered) return
            appContext.unregisterReceiver(br)
            registered = false
        }
    }

    /**
     * Every broadcast this service sends, including call events and errors, goes through
     * LocalBroadcastManager and so stays inside the app process. A null intent is dropped.
     */
    override fun sendBroadcast(intent: Intent?) {
        intent?.let {
            LocalBroadcastManager.getInstance(this).sendBroadcast(it)
        }
    }

    /**
     * Android calls this before any onStartCommand, so the handler and worker thread exist before
     * commands are queued.
     */
    override fun onCreate() {
        super.onCreate()
        Timber.tag("SIP_CALL.serviceEvents").d("onCreate")
        wakeLockInteractor.wakeUpDevice()

        // The worker thread gets foreground process priority and the maximum Java thread priority;
        // call signalling, audio control and the stop job all run on it.
        workerThread = HandlerThread(this::class.java.simpleName, Process.THREAD_PRIORITY_FOREGROUND).apply {
            priority = Thread.MAX_PRIORITY
            start()
        }

        handler = Handler(workerThread.looper)
        deleteDeprecatedChannels()
        // The command stream is connected before any command can be published. Call state is then
        // mirrored into the account status.
        callInteractor.processCommands(callCommandPublisher)
        observeCallingStatus()
    }

    /**
     * Each Ongoing event saves the current account status and sets CALLING. Any other event
     * restores the saved status, and restoreCurrentAccountStatus clears it, so repeated
     * non-ongoing events do nothing.
     */
    private fun observeCallingStatus() {
        callInteractor.states()
            .subscribe { callEvent ->
                if (isCalling(callEvent)) {
                    saveCurrentAccountStatus()
                    setCallingStatus()
                } else {
                    currentUserStatusValue?.let { restoreCurrentAccountStatus(it) }
                }
            }
            .addTo(disposables)
    }

    private fun isCalling(callEvent: CallInteractor.CallEvent): Boolean {
        return callEvent is CallInteractor.CallEvent.Ongoing
    }

    private fun saveCurrentAccountStatus() {
        currentUserStatusValue = registrarService.getAccountStatus().status
    }

    private fun setCallingStatus() {
        registrarService.setAccountStatus(UserStatusValue.CALLING)
    }

    private fun restoreCurrentAccountStatus(status: UserStatusValue) {
        registrarService.setAccountStatus(status)
        currentUserStatusValue = null
    }

    /**
     * The legacy path filters dial indications by the expected SIP call ids and recent missed
     * calls. The current path accepts the first indication with a new call id.
     */
    private fun listenCalls(incomingCall: Boolean = false, sipCallId: Set<String>) {
        if (config.featureFlagSipCallPushes.legacyMode) {
            legacyListenCalls(incomingCall, sipCallId)
        } else {
            actualListenCalls(incomingCall, sipCallId)
        }
    }

    /**
     * For an incoming call, this waits for online status, then takes the first dial indication
     * with a new call id, confirms it and publishes HandleIncoming. Afterwards, or right away for
     * outgoing calls, handleSecondaryCalls cancels every further indication.
     */
    private fun actualListenCalls(incomingCall: Boolean = false, sipCallId: Set<String>) {
        Timber.tag("SIP_CALL.callEvents").d("listenCalls: incomingCall=$incomingCall sipCallId=$sipCallId")

        // Only the first invocation per service instance proceeds. Nothing in this class resets
        // the flag.
        if (!listenCallsInvoked.compareAndSet(false, true)) {
            return // synchronized
        }

        if (incomingCall) {
            // An error from the online check is turned into completion, so the dial wait starts
            // even when the check fails.
            plibOnlineValidator.isOnlineAsCompletable()
                .onErrorResumeNext { Completable.complete() }
                .andThen(
                    pSipService.dialObserve().subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .distinct { it.params.callId }
                        .firstElement()
                        .timeout(
                            config.dialIndWaitTimeoutMs,
                            TimeUnit.MILLISECONDS,
                            Maybe.error(PrimaryCallHandleTimeout)
                        ).flatMapCompletable {
                            // Runs only for the single indication that firstElement lets through.
                            // Its completion completes the whole chain and leads to
                            // handleSecondaryCalls.
                            handleIncoming(it)
                        }
                )
                .subscribeBy(
                    onError = { t ->
                        Timber.tag("SIP_CALL.callEvents").e(t, "Error in listenCalls")
                        if (callInfo.callIsOngoingOrEstablishing) {
                            // A call already has a SIP id and is not finished. In that case a
                            // timeout or any other failure only ends the primary wait, and later
                            // indications are cancelled.
                            Timber.tag("SIP_CALL.callEvents")
                                .d("listenCalls PrimaryCallHandleTimeout but callId is specified")
                            handleSecondaryCalls()
                        } else if (t is PrimaryCallHandleTimeout && incomingCall) {
                            // No call was established and the wait timed out, so the service is
                            // torn down. Other errors while no call exists are only logged.
                            Timber.tag("SIP_CALL.callEvents")
                                .d("listenCalls PrimaryCallHandleTimeout for incoming call dial_ind")
                            immediateCallTermination()
                        }
                    },
                    onComplete = {
                        Timber.tag("SIP_CALL.callEvents").d("listenCalls completed")
                        handleSecondaryCalls()
                    }
                ).addTo(disposables)
        } else {
            // Outgoing calls need no primary indication, so every indication seen while the call
            // runs is cancelled.
            handleSecondaryCalls()
        }
    }

    // Contact called, get Dial_Indication
    private fun legacyListenCalls(incomingCall: Boolean = false, sipCallId: Set<String>) {

        // Same flow as actualListenCalls, except that the indication must carry one of the ids in
        // sipCallId and must not match a recent missed call. An indication for an expired push
        // therefore cannot be taken as the new call.
        Timber.tag("SIP_CALL.callEvents").d("listenCalls: incomingCall=$incomingCall sipCallId=$sipCallId")

        if (!listenCallsInvoked.compareAndSet(false, true)) {
            return // synchronized
        }

        // Blocks the worker thread until the missed calls load. An error yields an empty list, so
        // no indication is excluded.
        val missedCalls = callLogProvider.getMissedCalls()
            .subscribeOn(Schedulers.io())
            .onErrorReturnItem(emptyList())
            .blockingGet()
        // Keeps at most the first 20 entries the provider returns: 35 missed calls give 20 ids,
        // and 3 give 3.
        val missedCallIds = missedCalls.subList(0, min(missedCalls.size, 20))
            .map { it.callId }

        if (incomingCall) {
            plibOnlineValidator.isOnlineAsCompletable()
                .onErrorResumeNext { Completable.complete() }
                .andThen(
                    pSipService.dialObserve().subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .distinct { it.params.callId }
                        .doOnNext { dial ->
                            Timber.tag("SIP_CALL.callEvents")
                                .d("dial_ind ${dial.params.callId}, expected $sipCallId, missed $missedCallIds")
                        }
                        .filter { dial ->
                            dial.params.callId in sipCallId && dial.params.callId !in missedCallIds
                        }
                        .firstElement()
                        .timeout(
                            config.dialIndWaitTimeoutMs,
                            TimeUnit.MILLISECONDS,
                            Maybe.error(PrimaryCallHandleTimeout)
                        ).flatMapCompletable {
                            handleIncoming(it)
                        }
                )
                .subscribeBy(
                    onError = { t ->
                        Timber.tag("SIP_CALL.callEvents").e(t, "Error in listenCalls")
                        if (callInfo.callIsOngoingOrEstablishing) {
                            Timber.tag("SIP_CALL.callEvents")
                                .d("listenCalls PrimaryCallHandleTimeout but callId is specified")
                            handleSecondaryCalls()
                        } else if (t is PrimaryCallHandleTimeout && incomingCall) {
                            Timber.tag("SIP_CALL.callEvents")
                                .d("listenCalls PrimaryCallHandleTimeout for incoming call dial_ind")
                            immediateCallTermination()
                        }
                    },
                    onComplete = {
                        Timber.tag("SIP_CALL.callEvents").d("listenCalls completed")
                        handleSecondaryCalls()
                    }
                ).addTo(disposables)
        } else {
            handleSecondaryCalls()
        }
    }

    /**
     * True once either the pre-call id from a push or indication, or the SIP call id, is set.
     * incall_by_ind uses it to process only the first indication.
     */
    private val CallInfo.callIdSpecified: Boolean
        get() = preCallId != null || callId != null

    /**
     * True while the SIP call id is known and the call has not finished; a pre-call id alone (a
     * push whose dial_ind never came) does not count.
     */
    private val CallInfo.callIsOngoingOrEstablishing: Boolean
        get() = callId != null && !finished

    // Ignore all subsequent
    private fun handleSecondaryCalls() {
        // Cancels each later dial indication once per call id with dialCancel, using the
        // indication's source number and call id. retry resubscribes the whole chain after any
        // error, indefinitely, and that also restarts distinct with an empty set of seen ids.
        pSipService.dialObserve()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .distinct { it.params.callId }
            .doOnNext {
                Timber.tag("SIP_CALL.callEvents").d("Cancelling secondary call ${it.params.callId}")
            }
            .flatMapCompletable { pSipService.dialCancel(it.params.srcNumber, it.params.callId) }
            .retry()
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Sends the indication's confirm payload first. The ON_DIAL_IND activation and the
     * HandleIncoming command run only after it completes, so a failed confirmation skips both and
     * reaches the subscriber as an error.
     */
    private fun handleIncoming(incoming: Dial.IncomingCall): Completable {
        return pSipService.dialSendConfirmation(incoming.confirm)
            .doOnSubscribe {
                Timber.tag("SIP_CALL.callEvents").d("Sending confirmation for ${incoming.params.callId}")
            }
            .doOnComplete {
                Timber.tag("SIP_CALL.callEvents").d(
                    "Confirmation sent for ${incoming.params.callId}. Processing"
                )
                // When activation is tied to the indication, ringing starts here unless a ringtone
                // object already exists, and listeners are told the call is connecting.
                if (config.activateCallEvent == SipCallComponent.ActivateCallEvent.ON_DIAL_IND) {
                    Timber.tag("SIP_CALL.callEvents").d("Activating the call on ON_DIAL_IND event")
                    if (ringtone == null) {
                        startRingtone()
                    }
                    postCallEvent("connecting")
                }
            }.andThen(
                publishIncomingCallCommand(incoming)
            )
    }

    /**
     * Runs when subscribed, after the confirmation. An id that CallId.fromString rejects with null
     * publishes nothing, but the Completable still completes.
     */
    private fun publishIncomingCallCommand(incoming: Dial.IncomingCall) =
        Completable.fromCallable {
            Timber.tag("SIP_CALL.callEvents").d("publishIncomingCallCommand: $incoming")
            CallId.fromString(incoming.params.callId)?.let { callId ->
                Timber.tag("SIP_CALL.callEvents").d("Call id validated, sending call command HandleIncoming")
                callCommandPublisher.onNext(
                    CallInteractor.CallCommand.HandleIncoming(
                        incoming.params.srcNumber,
                        callId,
                        incoming.params.dstNumber,
                        incoming.params.voiceServer,
                    )
                )
            }
            Timber.tag("SIP_CALL.callEvents").d("Callable publishIncomingCallCommand end")
        }

    /**
     * Only the first push in the set is used, so the set must not be empty, since first() throws
     * NoSuchElementException. Caller details are looked up when the push carries a number, the
     * service goes foreground, and the dial indication wait starts for that push's call id.
     */
    override fun onAliveCallsBuffered(alivePushes: Set<CallPushDto>) {
        alivePushes.first().callerMsisdn?.let {
            fetchCalleeInfo(it)
        }
        goForeground()
        listenCalls(incomingCall = true, sipCallId = setOf(alivePushes.first().callId))
        // With ON_PUSH activation, the ringtone and the connecting event start right away rather
        // than after the dial indication is confirmed.
        if (config.activateCallEvent == SipCallComponent.ActivateCallEvent.ON_PUSH) {
            Timber.tag("SIP_CALL.callEvents").d("Activating the call ON_PUSH call event")
            if (ringtone == null) {
                startRingtone()
            }
            postCallEvent("connecting")
        }
        Timber.tag("SIP_CALL.callEvents").d("Unhandled pushes found [$alivePushes]. Going to listen Dial_Ind")
    }

    /**
     * The buffer reports that every queued push expired, so there is no call to wait for.
     */
    override fun onAllCallsCanceled() {
        Timber.tag("SIP_CALL.callEvents").d("All incoming call pushes expired. Stopping.")
        immediateCallTermination()
    }

    /**
     * Returns START_NOT_STICKY on every path, so the system does not recreate the service after
     * killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // onStartCommand is not processed on the worker thread
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        Timber.tag("SIP_CALL.serviceEvents").d("onStartCommand ${intent?.action} isMainThread=$isMainThread")

        // After the stop job has quit the worker looper, posted jobs would never run, so commands
        // are dropped.
        if (!workerThread.isAlive) {
            return START_NOT_STICKY
        }

        // Once a stop is underway or queued, commands are refused and listeners are told the call
        // is disconnected.
        if (serviceStopping || lastServiceStoppingRequest != null) {
            postCallEvent("disconnected")
            return START_NOT_STICKY
        }

        // The command body runs on the worker thread. A null intent, a null action or any missing
        // required extra makes it return without effect.
        enqueue(object : Runnable {
            override fun run() {
                if (intent == null) return
                val action = intent.action ?: return
                when (action) {
                    "torronor:dial" -> {
                        // All four string and id extras are required, and a missing one drops the
                        // dial silently. isVideo and isGsm default to false.
                        val number = intent.getStringExtra("number") ?: return
                        val callId = intent.getParcelableExtra<CallId>("callId") ?: return
                        val login = intent.getStringExtra("login") ?: return
                        val voiceServer =
                            intent.getStringExtra("voiceServer") ?: return
                        val isVideo = intent.getBooleanExtra("isVideo", false)
                        val isGsm = intent.getBooleanExtra("isGsm", false)
                        startCall(number, callId, login, voiceServer, isVideo, isGsm)
                    }

                    "torronor:notify" -> {
                        val number = intent.getStringExtra("number") ?: return
                        val callId = intent.getParcelableExtra<CallId>("callId") ?: return
                        val login = intent.getStringExtra("login") ?: return
                        val voiceServer =
                            intent.getStringExtra("voiceServer") ?: return
                        processIncomingCall(number, callId, login, voiceServer)
                    }

                    "torronor:incall_by_push" -> {
                        // Only the first push per service is taken. Later pushes are ignored once
                        // a pre-call id exists.
                        if (callInfo.preCallId != null) return
                        val sipCallId = intent.getStringExtra("sipCallId") ?: ""
                        val isIncoming = intent.getBooleanExtra("isIncoming", false)
                        val callerMsisdn = intent.getStringExtra("callerMsisdn")
                        Timber.tag("SIP_CALL.serviceEvents")
                            .d("torronor:incall_by_push New call-id $sipCallId, isIncoming=$isIncoming")
                        // Storing the id lets a later cancel_by_push match this push and blocks
                        // further pushes from being processed.
                        callInfo = callInfo.copy(preCallId = sipCallId)
                        // Legacy mode collects pushes in the buffer, which answers through
                        // onAliveCallsBuffered or onAllCallsCanceled. Otherwise the single push is
                        // treated as alive at once.
                        if (config.featureFlagSipCallPushes.legacyMode) {
                            callPushBuffer.add(
                                isIncoming,
                                sipCallId,
                                callerMsisdn
                            )
                        } else {
                            onAliveCallsBuffered(
                                setOf(
                                    CallPushDto(
                                        isIncoming,
                                        sipCallId,
                                        callerMsisdn
                                    )
                                )
                            )
                        }
                    }

                    "torronor:incall_by_ind" -> {
                        // Ignored once any call id is known. The first indication delivered
                        // through an intent is confirmed and published directly, without the timed
                        // wait of listenCalls.
                        if (!callInfo.callIdSpecified) {
                            val incomingCall =
                                intent.getParcelableExtra<Dial.IncomingCall>("incomingCallInd")
                                    ?: return
                            callInfo = callInfo.copy(preCallId = incomingCall.params.callId)
                            fetchCalleeInfo(incomingCall.params.srcNumber)
                            handleIncoming(incomingCall).subscribe()
                                .addTo(disposables)
                        }
                    }

                    "torronor:cancel_by_push" -> {
                        val sipCallId = intent.getStringExtra("sipCallId") ?: ""
                        // Only a cancel naming the current pre-call id or SIP call id ends the
                        // service. Cancels for other calls are ignored.
                        if (callInfo.preCallId != sipCallId && callInfo.callId != sipCallId) return
                        immediateCallTermination()
                    }

                    "torronor:connect_asap" -> {
                        // connectAsap makes onIncomingCall answer as soon as its provisional
                        // response is sent. Until then, the ringtone is replaced by the
                        // wait-connect tone.
                        callInfo = callInfo.copy(connectAsap = true)
                        stopRingtone()
                        startRingbackWaitConnect()
                        postCallEvent("answer_asap")
                    }

                    "torronor:answer" -> {
                        // Answer and decline share one path and differ only in the answer code
                        // sent.
                        handleCallAnswerOrHangupAction(true)
                    }

                    "torronor:hangup" -> {
                        hangupCall()
                    }

                    "torronor:decline" -> {
                        handleCallAnswerOrHangupAction(false)
                    }

                    "torronor:abort_incoming_call" -> {
                        // Ignore this action but kill the service in case there is no active call
                        if (call?.isActive == true) {
                            return
                        }
                        immediateCallTermination()
                    }

                    "torronor:toggleMute" -> {
                        toggleMute()
                    }

                    "torronor:toggleSpeaker" -> {
                        toggleSpeaker()
                    }

                    "torronor:toggleBt" -> {
                        toggleBt()
                    }

                    "torronor:togglePhone" -> {
                        togglePhone()
                    }

                    "torronor:chooseSpeaker" -> {
                        chooseSpeaker()
                    }

                    "torronor:startVideoStream" -> {
                        // Video commands act only on an existing call that has a video processor;
                        // otherwise they do nothing.
                        call?.pjCall?.videoProcessor?.startVideoStream()
                    }

                    "torronor:stopVideoStream" -> {
                        call?.pjCall?.videoProcessor?.stopVideoStream()
                    }

                    "torronor:toggleCamera" -> {
                        call?.pjCall?.videoProcessor?.toggleCamera()
                    }

                    "torronor:setPreviewWindow" -> {
                        // Preview and feed commands need a Surface extra. Without one the command
                        // does nothing.
                        val surface = intent.getParcelableExtra<Surface>("surface")
                        if (surface != null) {
                            call?.pjCall?.videoProcessor?.startPreview(surface)
                        }
                    }

                    "torronor:stopPreview" -> {
                        call?.pjCall?.videoProcessor?.stopPreview()
                    }

                    "torronor:setFeedWindow" -> {
                        val surface = intent.getParcelableExtra<Surface>("surface")
                        if (surface != null) {
                            call?.pjCall?.videoProcessor?.startFeed(surface)
                        }
                    }

                    "torronor:stopFeed" -> {
                        call?.pjCall?.videoProcessor?.stopFeed()
                    }

                    else -> {
                        Timber.tag("SIP_CALL.serviceEvents").e("Unsupported call command $action")
                    }
                }
                return
            }
        })

        return START_NOT_STICKY
    }

    /**
     * Teardown order: subscriptions are disposed first, then the notification, audio mode, audio
     * focus, tones and the Bluetooth receiver are released, and the playback channel is deleted.
     */
    override fun onDestroy() {
        super.onDestroy()
        Timber.tag("SIP_CALL.serviceEvents").d("onDestroy")
        disposables.dispose()
        stopForeground(true)
        notificationManager?.cancel(SipServiceContract.SERVICE_NOTIFICATION_ID)
        audioManager?.mode = AudioManager.MODE_NORMAL
        releaseAudioFocus()
        stopRingtone()
        // Clearing the busy flag first lets stopRingback release a busy tone that is still
        // playing.
        isPlayingBusyTone = false
        stopRingback()
        bluetoothStateMonitor.stop(this)
        NotificationChannelHelper.deletePlaybackChannel(notificationManager)
        try {
            // Waits up to 1500 ms for the worker thread to finish its pending jobs; the stop job
            // asked it to quit with quitSafely. A thread still alive after that is only logged.
            if (workerThread.isAlive) {
                Timber.tag("SIP_CALL.libEvents").d("Worker thread is still alive, gonna join")
                workerThread.join(1500)
            } else {
                Timber.tag("SIP_CALL.libEvents").d("Worker thread is not alive")
            }
            if (workerThread.isAlive) {
                throw Exception("pj worker thread is still alive")
            }
        } catch (t: Throwable) {
            Timber.tag("SIP_CALL.libEvents").e(t, "Stopping pjsip failed")
        } finally {
            // Runs whatever happened above, so listeners always get a final disconnected event and
            // both wake locks are released.
            postCallEvent("disconnected")
            wakeLockInteractor.releaseCpu()
            wakeLockInteractor.releaseWakeUpDevice()
        }
    }

    /**
     * Jobs run on the worker thread in posting order, after delayMillis. Zero means as soon as the
     * looper reaches them.
     */
    private fun enqueue(job: Runnable, delayMillis: Long = 0) {
        Timber.tag("SIP_CALL.serviceEvents").d("enqueued job delayMillis=$delayMillis")
        handler.postDelayed(job, delayMillis)
    }

    /**
     * Removes a queued job that has not started yet. A job already running is unaffected.
     */
    private fun dequeue(job: Runnable) {
        handler.removeCallbacks(job)
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means an intent equal by filterEquals reuses the
     * existing PendingIntent and has its extras replaced.
     */
    private fun buildNotificationPendingIntent(intent: Intent): PendingIntent {
        return PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Method handles start of sip call.
     * @param number - callee phone number.
     * @param callId - SIP call id.
     * @param login - username for pjsip registration.
     * @param voice - socket of the corresponding voice server.
     */
    @Synchronized
    private fun startCall(
        number: String,
        callId: CallId,
        login: String,
        voice: String,
        isVideo: Boolean,
        isGsm: Boolean
    ) {
        // A second dial while a call exists is ignored rather than replacing the current call.
        if (call != null) {
            Timber.tag("SIP_CALL.callEvents")
                .d("There are ongoing calls, not going to start a new one $callId")
            return
        }
        // Removes any stop job still queued from an earlier call.
        lastServiceStoppingRequest?.let { dequeue(it) }

        Timber.tag("SIP_CALL.callEvents")
            .d("startCall to $number with id $callId video: $isVideo gsm: $isGsm")
        try {
            // Audio focus and SCO are requested before the audio mode is set. Video calls start on
            // the speaker, and the resulting speaker state is stored in callInfo.
            requestAudioFocus()

            val audioDeviceSettings = setInitialAudioMode(isVideo)

            callInfo = CallInfo(
                callId.value,
                callId.value,
                number,
                null,
                System.currentTimeMillis(),
                0L,
                false,
                isVideo,
                null,
                isGsm,
                false,
                audioDeviceSettings,
                false,
                false,
                false,
                false
            )
            fetchCalleeInfo(number)
            // The voice socket is resolved through the cache before the stack starts, and the same
            // resolved address is used for the call.
            val voiceServer = socketCachedResolver.tryResolveSocketToIp(voice, true)
            Timber.tag("SIP_CALL.libEvents")
                .v("Outgoing call: resolved socket: $voice -> $voiceServer")
            // If the stack fails to start, endpoint stays null and the !! below throws, which
            // lands in the catch.
            startSipStack(login, voiceServer)
            startActivity(intentBuilder.buildIntent(this@SipCallService))
            // In outgoing mode this only starts cancelling every dial indication while the call
            // runs.
            listenCalls(incomingCall = false, sipCallId = setOf(callId.value))
            // call is assigned only after makeCall returns inside apply. If the endpoint reports
            // states during makeCall, call is still null at that point.
            call = endpoint!!.createCall()!!.apply {
                makeCall(number, callId, voiceServer, isGsm, isVideo)
            }
            callProcessor = call
            startConnectionMonitor()
        } catch (e: Exception) {
            Timber.tag("SIP_CALL.callEvents").e(e, "Exception while establishing a call")
            // A failure broadcasts an error event and then runs the disconnect path as an outgoing
            // call, which terminates the call and schedules the stop.
            handleError(e.message ?: "Couldn't make a call")
            processInvState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, call?.callId, false)
        }
    }

    /**
     * Handles a notify command for an incoming call. It records call details if none exist, splits
     * caller and server out of the voice string, starts the stack and sends a notify to the caller
     * through the endpoint.
     */
    private fun processIncomingCall(callee: String, callId: CallId, login: String, voice: String) {
        Timber.tag("SIP_CALL.callEvents")
            .d("Processing incoming call with id $callId. Existing call id is ${callInfo.callId}")
        requestAudioFocus()
        // The callee info and connectAsap gathered during the push phase are carried over. If a
        // SIP call id already exists, callInfo is left unchanged.
        if (callInfo.callId == null) {
            callInfo = CallInfo(
                callId.value,
                callId.value,
                callee,
                callInfo.calleeInfo,
                System.currentTimeMillis(),
                0L,
                true,
                false,
                null,
                false,
                false,
                false,
                false,
                false,
                callInfo.connectAsap,
                false
            )
        }

        var voiceServer = voice
        val callerNumber: String
        if (voice.contains("@")) {
            val separatorIndex = voice.indexOf("@")
            voiceServer = voice.substring(separatorIndex + 1).replace(">", "")
            callerNumber = voice.substring(0, separatorIndex).replace("<sips:", "")
        } else {
            callerNumber = callee
        }
        val resolvedVoiceServer = socketCachedResolver.tryResolveSocketToIp(voiceServer, true)
        Timber.tag("SIP_CALL.libEvents")
            .v("Incoming call: resolved socket: $voiceServer -> $resolvedVoiceServer")
        // The number this outgoing call is dialling is now calling in. A busy tone plays and the
        // current call is hung up.
        if (callerNumber == callInfo.callee && !callInfo.isIncoming) {
            Timber.tag("SIP_CALL.callEvents")
                .w("Same contact is trying to call. Hangup with busy.")
            startRingbackBusy()
            hangupCall()
        }
        try {
            startSipStack(login, resolvedVoiceServer)
            startActivity(intentBuilder.buildIntent(this@SipCallService))
            endpoint!!.sendNotify(callerNumber, callId, resolvedVoiceServer)
            startConnectionMonitor()
        } catch (t: Throwable) {
            Timber.tag("SIP_CALL.callEvents").e(t, "Exception while connecting incoming")
            // A null call makes onIncomingCall send no response, which runs the disconnect path
            // and ends the service.
            onIncomingCall(null)
        }
    }

    /**
     * Blocks the current thread until the contact lookup finishes. A failed lookup falls back to
     * info built from the number alone, and callee is overwritten with the number either way.
     */
    private fun fetchCalleeInfo(number: String) {
        val contact = contactsProvider.getContactByPrimaryMsisdn(number)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map(CalleeInfoMapper)
            .onErrorReturn(NumberFallbackMapper(number))
            .blockingGet()
        Timber.tag("SIP_CALL.miscEvents").d("fetchCalleeInfo(): $contact")
        callInfo = callInfo.copy(calleeInfo = contact, callee = number)
    }

    /**
     * Connection loss is detected only through the client status stream.
     */
    private fun startConnectionMonitor() {
        startConnectionMonitorByPlib()
    }

    /**
     * Requests any network and only logs when it is lost; it does not end the call.
     */
    private fun startConnectionMonitorByNetworkTransport() {
        val networkRequest = NetworkRequest.Builder().build()
        getSystemService(ConnectivityManager::class.java)
            .requestNetwork(networkRequest, object : ConnectivityManager.NetworkCallback() {
                override fun onLost(network: Network) {
                    Timber.tag("SIP_CALL.callEvents").w("NetworkCallback: network lost")
                }
            })
    }

    /**
     * Ends the call on the first client status other than Online. If the stream ends without one,
     * firstOrError fails, and that also ends the call. Each invocation adds one more subscription
     * to disposables, and all of them are disposed in onDestroy.
     */
    private fun startConnectionMonitorByPlib() {
        disposables += SessionModel.plibClientStatus
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnNext { Timber.tag("SIP_CALL.callEvents").d("ConnectionMonitor: plib client status $it") }
            .filter { it != SessionModel.ClientStatus.Online }
            .firstOrError()
            .doOnSuccess { Timber.tag("SIP_CALL.callEvents").d("ConnectionMonitor: plib client disconnected $it") }
            .doOnError { Timber.tag("SIP_CALL.callEvents").e(it, "ConnectionMonitor: plib client status error") }
            .ignoreElement()
            .subscribeBy(
                onError = { connectionMonitorOnError(it) },
                onComplete = {
                    connectionMonitorOnError(
                        TorronorException.NetworkTransportError("startConnectionMonitor(): connection lost")
                    )
                }
            )
    }

    /**
     * The hangup is queued onto the worker thread because the status stream delivers on an io
     * thread.
     */
    private fun connectionMonitorOnError(t: Throwable) {
        Timber.tag("SIP_CALL.callEvents")
            .w("ConnectionMonitor: connection lost, ${t.localizedMessage}")
        enqueue(object : Runnable {
            override fun run() {
                hangupCall()
            }
        })
    }

    @Synchronized
    // Signal to finalize call with a specific request
    private fun hangupCall() {
        Timber.tag("SIP_CALL.callEvents").d("hangupCall")
        // The call is marked declined before hangup, so the later DISCONNECTED state carries this
        // flag into callInfo and the final broadcast.
        callInfo = callInfo.copy(isDeclinedByAnotherClient = true)
        // Without a call there is nothing to hang up, so the service terminates at once.
        call?.let { ongoingCall ->
            try {
                Timber.tag("SIP_CALL.callEvents").i("hangupCall ${ongoingCall.callId}")
                // Sends the hangup, then queues termination 1000 ms later whether or not a
                // DISCONNECTED state arrives. If both happen, termination runs twice, and the
                // second stopService replaces the queued stop job.
                ongoingCall.hangup()
                handler.postDelayed(
                    {
                        immediateCallTermination()
                    }, 1000
                )
            } catch (e: Exception) {
                Timber.tag("SIP_CALL.callEvents")
                    .e(e, "Couldn't hangup call normally, going to hangup a hard way")
                immediateCallTermination()
            }
        } ?: immediateCallTermination()
    }

    /**
     * Signal to finalize call without specific request.
     * @param playBusy Whether to play a busy tone signal.
     */
    private fun immediateCallTermination(playBusy: Boolean = false) {
        Timber.tag("SIP_CALL.serviceEvents").i("immediateCallTermination() invoked")
        // Setting finished ends the wait-connect tone loop and makes callIsOngoingOrEstablishing
        // false.
        callInfo = callInfo.copy(finished = true)
        currentUserStatusValue?.let { restoreCurrentAccountStatus(it) }
        // The busy tone starts after the ringback stops and survives later stopRingback calls. The
        // ringtone is not stopped on this path.
        if (playBusy) {
            stopRingback()
            startRingbackBusy()
        } else {
            stopRingtone()
            stopRingback()
        }
        call = null
        callProcessor = null
        postCallEvent("disconnected")
        stopForeground(true)
        // stopForeground removes the ongoing notification now. The actual stack shutdown waits
        // SERVICE_STOP_DELAY on the worker thread.
        stopService(SipServiceContract.SERVICE_STOP_DELAY)
    }

    @Synchronized
    // Signal to finalize or answer the call with a specific request
    private fun handleCallAnswerOrHangupAction(accept: Boolean) {
        Timber.tag("SIP_CALL.callEvents").d("handleCallAnswerOrHangupAction existing call $call")
        // With no call to answer or decline, the disconnect path ends the service.
        if (call == null) {
            processInvState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, invCallId = null, isIncoming = true)
        }
        call?.let { ongoingCall ->

            if (accept) {
                // Answering switches to communication mode with the speaker on for video calls,
                // takes audio focus and records the actual speaker state.
                val audioDeviceSettings = setInitialAudioMode(callInfo.isVideo)
                requestAudioFocus()
                callInfo = callInfo.copy(isSpeaker = audioDeviceSettings)
            } else {
                Timber.tag("SIP_CALL.callEvents").d("handleCallAnswerOrHangupAction set isDeclinedByAnotherClient true")
                callInfo = callInfo.copy(isDeclinedByAnotherClient = true)
            }
            stopRingtone()
            try {
                Timber.tag("SIP_CALL.callEvents").d(
                    "Gonna answer the call (still active? ${ongoingCall.pjCall.isActive}) with action accept:$accept"
                )
                if (accept) {
                    ongoingCall.answer(CallAnswerState.OK)
                } else {
                    ongoingCall.answer(CallAnswerState.DECLINE)
                }
            } catch (t: Throwable) {
                Timber.tag("SIP_CALL.callEvents").e(t, "Answer call failed")
                // A failed answer is treated as the call disconnecting.
                processInvState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, ongoingCall.callId, isIncoming = true)
            }
        }
    }

    /**
     * callInfo is updated and broadcast only when the audio processor reports a new mute state.
     */
    private fun toggleMute() {
        call?.pjCall?.audioProcessor?.toggleMute()?.let {
            callInfo = callInfo.copy(isMuted = it)
            postCallEvent("muteToggled")
        }
    }

    private fun toggleSpeaker() {
        Timber.tag("SIP_CALL.miscEvents").d("toggleSpeaker")
        audioManager?.let { am ->
            try {
                // SCO is stopped and switched off before the speakerphone state flips.
                if (am.isBluetoothScoOn) {
                    am.mode = AudioManager.MODE_IN_COMMUNICATION
                    am.stopBluetoothSco()
                    am.setBluetoothScoOn(false)
                }
                am.isSpeakerphoneOn = !am.isSpeakerphoneOn
            } catch (t: Throwable) {
                @Suppress("DEPRECATION") Timber.tag("SIP_CALL.miscEvents")
                    .e("Exception while toggling speakerphone ${t.localizedMessage}")
            }
            // The speaker state is read back from AudioManager, so a change that threw is reported
            // as it actually stands.
            callInfo =
                callInfo.copy(isSpeaker = am.isSpeakerphoneOn, isBluetooth = false)
            postCallEvent("speakerToggled")
        }
    }

    /**
     * Same steps as toggleSpeaker, but the speakerphone is always turned on.
     */
    private fun selectSpeaker() {
        Timber.tag("SIP_CALL.miscEvents").d("selectSpeaker")
        audioManager?.let { am ->
            try {
                if (am.isBluetoothScoOn) {
                    am.mode = AudioManager.MODE_IN_COMMUNICATION
                    am.stopBluetoothSco()
                    am.setBluetoothScoOn(false)
                }
                am.isSpeakerphoneOn = true
            } catch (t: Throwable) {
                @Suppress("DEPRECATION") Timber.tag("SIP_CALL.miscEvents")
                    .e("Exception while toggling speakerphone ${t.localizedMessage}")
            }
            callInfo =
                callInfo.copy(isSpeaker = am.isSpeakerphoneOn, isBluetooth = false)
            postCallEvent("speakerToggled")
        }
    }

    /**
     * Same steps as selectSpeaker, but the speakerphone is turned off so audio goes to the
     * earpiece.
     */
    private fun togglePhone() {
        Timber.tag("SIP_CALL.miscEvents").d("togglePhone")
        audioManager?.let { am ->
            try {
                if (am.isBluetoothScoOn) {
                    am.mode = AudioManager.MODE_IN_COMMUNICATION
                    am.stopBluetoothSco()
                    am.setBluetoothScoOn(false)
                }
                am.isSpeakerphoneOn = false
            } catch (t: Throwable) {
                @Suppress("DEPRECATION") Timber.tag("SIP_CALL.miscEvents")
                    .e("Exception while toggling speakerphone ${t.localizedMessage}")
            }
            callInfo =
                callInfo.copy(isSpeaker = am.isSpeakerphoneOn, isBluetooth = false)
            postCallEvent("speakerToggled")
        }
    }

    /**
     * The new state flips callInfo.isBluetooth rather than reading AudioManager. The SCO receiver
     * later sets callInfo from the actual SCO state.
     */
    private fun toggleBt() {
        Timber.tag("SIP_CALL.miscEvents").d("toggleBt (callInfo.isBluetooth=${callInfo.isBluetooth})")
        audioManager?.let { am ->
            val newStatus = !callInfo.isBluetooth
            am.mode = AudioManager.MODE_IN_COMMUNICATION
            if (newStatus) {
                am.startBluetoothSco()
            } else {
                am.stopBluetoothSco()
            }
            am.isSpeakerphoneOn = false
            am.setBluetoothScoOn(newStatus)
            Timber.tag("SIP_CALL.miscEvents").d("toggleBt new status $newStatus")
            callInfo = callInfo.copy(isBluetooth = newStatus, isSpeaker = false)
            postCallEvent("speakerToggled")
        }
    }

    /**
     * Only logs the current routes and broadcasts chooseSpeaker with the current callInfo.
     */
    private fun chooseSpeaker() {
        audioManager?.let { am ->
            Timber.tag("SIP_CALL.miscEvents")
                .d("chooseSpeaker (isBluetoothScoOn=${am.isBluetoothScoOn}, isSpeakerphoneOn == ${am.isSpeakerphoneOn})")
            am.isSpeakerphoneOn
            am.isBluetoothScoOn
            postCallEvent("chooseSpeaker")
        }
    }

    /**
     * Maps display rotation to capture orientation: ROTATION_0 gives 270 degrees, ROTATION_90
     * natural, ROTATION_180 90 degrees and ROTATION_270 180 degrees. It does nothing without an
     * endpoint, a window manager or a camera id.
     */
    private fun setCaptureOrientation() {
        Timber.tag("SIP_CALL.callEvents").d("setCaptureOrientation")
        endpoint?.let { localEndpoint ->
            windowManager?.let { wm ->
                val rotation = wm.defaultDisplay.rotation
                val capOrientation = when (rotation) {
                    Surface.ROTATION_0 -> pjmedia_orient.PJMEDIA_ORIENT_ROTATE_270DEG
                    Surface.ROTATION_90 -> pjmedia_orient.PJMEDIA_ORIENT_NATURAL
                    Surface.ROTATION_180 -> pjmedia_orient.PJMEDIA_ORIENT_ROTATE_90DEG
                    Surface.ROTATION_270 -> pjmedia_orient.PJMEDIA_ORIENT_ROTATE_180DEG
                    else -> pjmedia_orient.PJMEDIA_ORIENT_UNKNOWN
                }
                // The back camera is used only when the video processor reports isFrontCamera
                // false. A true value or no video processor selects the front camera.
                val cameraId = if (call?.pjCall?.videoProcessor?.isFrontCamera == false) {
                    TorronorEndpoint.backCameraID
                } else {
                    TorronorEndpoint.frontCameraID
                }
                cameraId?.let {
                    localEndpoint.vidDevManager()
                        .setCaptureOrient(
                            it,
                            capOrientation,
                            true
                        )
                }
            }
        }
    }

    @Synchronized
    private fun onIncomingCall(incomingCall: TorronorCallProcessor?) {
        Timber.tag("SIP_CALL.callEvents")
            .d("onIncomingCall $incomingCall::'${incomingCall?.callId}'")
        // Called by the endpoint for a new INVITE. responseSent records whether a busy or ringing
        // answer went out, and the finally block uses it to choose between disconnecting and
        // auto-answering.
        var responseSent = false
        try {
            if (incomingCall == null) {
                // nothing to answer
            } else {
                Timber.tag("SIP_CALL.callEvents")
                    .d("onIncomingCall inviteState=${incomingCall.inviteState}'")
                // Any existing call makes the new one get BUSY. Otherwise it becomes the current
                // call and is answered with RINGING after its INCOMING state is processed.
                if (call != null || call?.callId == incomingCall.callId) {
                    Timber.tag("SIP_CALL.callEvents").d("Answering BUSY")
                    incomingCall.answer(CallAnswerState.BUSY)
                } else {
                    call = incomingCall
                    callProcessor = incomingCall
                    // The INCOMING state must run after call is set, because that branch acts only
                    // when the state's call id matches the current call.
                    processInvState(pjsip_inv_state.PJSIP_INV_STATE_INCOMING, incomingCall.callId, isIncoming = true)
                    Timber.tag("SIP_CALL.callEvents").d("Answering RINGING")
                    incomingCall.answer(CallAnswerState.RINGING)
                }
                responseSent = true
            }
        } catch (t: Throwable) {
            Timber.tag("SIP_CALL.callEvents").e(t, "Answer with provisional response failed")
        } finally {
            // A null call or a failed answer disconnects. A sent response with connectAsap set
            // answers straight away.
            if (!responseSent) {
                processInvState(
                    pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED,
                    incomingCall?.callId,
                    isIncoming = true
                )
            } else {
                if (callInfo.connectAsap) {
                    handleCallAnswerOrHangupAction(true)
                }
            }
        }
    }

    /**
     * The endpoint reports the remote video size, which is stored and broadcast as
     * feedSizeDetermined.
     */
    private fun onVideoWindowChanged(w: Int, h: Int) {
        Timber.tag("SIP_CALL.callEvents").d("Window is ready, $w x $h")
        callInfo = callInfo.copy(videoSize = CallInfo.VideoSize(w, h))
        postCallEvent("feedSizeDetermined")
    }

    @Synchronized
    private fun processInvState(
        state: pjsip_inv_state,
        invCallId: CallId?,
        isIncoming: Boolean
    ) {
        // Wraps the state with the answered and declined flags currently in callInfo, so the
        // declined mark from hangupCall travels with it.
        val pjState = PjCall.State(
            state,
            invCallId,
            callInfo.isAnsweredOnAnotherClient,
            callInfo.isDeclinedByAnotherClient,
            isIncoming
        )
        processInvState(pjState)
    }

    /**
     * Receives states from the endpoint and from this service's own failure paths. Each state maps
     * to tones, notification text and a broadcast event.
     */
    private fun processInvState(
        pjState: PjCall.State
    ) {
        Timber.tag("SIP_CALL.callEvents")
            .d(
                "processInvState $pjState for '${pjState.callId}'\n\t\t\twhere main call: '$call:${call?.callId}'"
            )
        // invite state is populated for callId, which is matching with currently active call
        val isCallLogged = call != null && pjState.callId != null && pjState.callId == call?.callId
        when (pjState.state) {
            // The notification and the calling event go out for both directions; ringback starts
            // only for outgoing calls.
            pjsip_inv_state.PJSIP_INV_STATE_CALLING -> {
                updateNotification(R.string.call_notification_state_calling)
                postCallEvent("calling")
                // Start ringback on outgoing call establishing
                if (pjState.isIncoming.not()) {
                    startRingbackOutgoing()
                }
            }

            // Ignored unless the state belongs to the current call. The ringtone starts only if no
            // ringtone object exists yet, since push or indication activation may already have
            // started one.
            pjsip_inv_state.PJSIP_INV_STATE_INCOMING -> {
                if (isCallLogged) {
                    if (ringtone == null) {
                        startRingtone()
                    }
                    callInfo = callInfo.copy(
                        isIncoming = true,
                        isVideo = call!!.isVideoCall
                    )
                    postCallEvent("ringing")
                }
            }

            // Early state with a known call id sets the camera capture orientation.
            pjsip_inv_state.PJSIP_INV_STATE_EARLY -> {
                pjState.callId?.let {
                    setCaptureOrientation()
                }
            }

            pjsip_inv_state.PJSIP_INV_STATE_CONNECTING -> {
                postCallEvent("connecting")
            }

            // Stops whichever alert the call direction uses. The confirmed timestamp also ends the
            // wait-connect tone loop.
            pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED -> {
                if (pjState.isIncoming) {
                    stopRingtone()
                } else {
                    stopRingback()
                }
                callInfo =
                    callInfo.copy(confirmedTimestamp = System.currentTimeMillis())
                postCallEvent("confirmed")
            }

            pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED -> {
                // notifySent is only logged. A missing endpoint counts as no pending notify.
                val notifySent =
                    endpoint?.waitingNotifyResponseList?.isEmpty() ?: true
                Timber.tag("SIP_CALL.callEvents").d("processInvState last call: $notifySent")
                notificationManager?.cancel(SipServiceContract.SERVICE_NOTIFICATION_ID)
                callInfo = callInfo.copy(
                    isAnsweredOnAnotherClient = pjState.isAnsweredOnAnotherClient,
                    isDeclinedByAnotherClient = pjState.isDeclinedByAnotherClient
                )
                // The busy tone plays only for outgoing calls whose last status is busy or
                // declined. Incoming calls and a missing processor give false.
                val shouldPlayBusyTone = callProcessor?.let { callProcessor ->
                    callProcessor.lastCallStatus?.isBusyOrDeclined() == true
                            && !pjState.isIncoming
                } ?: false
                immediateCallTermination(shouldPlayBusyTone)
            }


            else -> {}
        }
    }

    @Synchronized
    private fun stopService(delayMillis: Long = 0) {
        Timber.tag("SIP_CALL.callEvents")
            .d("stopService called with delay $delayMillis serviceStopping $serviceStopping")
        // A stop already performed leaves nothing more to do.
        if (serviceStopping) {
            return
        }
        postCallEvent("disconnected")
        // Only one stop job is pending at a time; the newest replaces the older one.
        lastServiceStoppingRequest?.let { trying ->
            Timber.tag("SIP_CALL.libEvents").i("stopService remove last stopping job")
            dequeue(trying)
        }

        // The job locks the service in the same way as the @Synchronized methods. If a call exists
        // when it runs, it does nothing.
        lastServiceStoppingRequest = object : Runnable {
            override fun run() {
                synchronized(this@SipCallService) {
                    if (call == null) {
                        // Stopping waits until the last sent notify is older than 5 seconds
                        var lastNotifyMillisAgo = Long.MAX_VALUE
                        // If a notify still awaits a response, stopping waits until the last
                        // notify was sent more than NOTIFY_RESPONSE_WAITING_TIMEOUT ago. Otherwise
                        // the stop may proceed at once.
                        val sendRuleFulfilled = if (endpoint?.waitingNotifyResponse() == true) {
                            lastNotifyMillisAgo = endpoint!!.lastNotifySentMillisAgo()
                            lastNotifyMillisAgo > SipServiceContract.NOTIFY_RESPONSE_WAITING_TIMEOUT
                        } else {
                            true
                        }
                        // Stops the stack, with errors only logged. It then asks the worker looper
                        // to quit after its pending jobs, records the result in serviceStopping
                        // and calls stopSelf.
                        if (sendRuleFulfilled) {
                            stopForeground(true)
                            Timber.tag("SIP_CALL.libEvents").i("stopService perfomring")
                            try {
                                stopSipStack()
                            } catch (e: Exception) {
                                Timber.tag("SIP_CALL.serviceEvents")
                                    .e(e, "Exception while stopping sip stack")
                            }
                            // Stopping the worker thread
                            serviceStopping = workerThread.quitSafely()
                            Timber.tag("SIP_CALL.callEvents")
                                .d("Calling stopSelf serviceStopping = $serviceStopping")
                            stopSelf()
                        } else {
                            Timber.tag("SIP_CALL.libEvents").i("stopService delayed")
                            goForeground()
                            // Requeues the stop for the remaining time: a notify sent 2000 ms ago
                            // with a 5000 ms timeout gives a retry after 3000 ms. Meanwhile the
                            // service goes foreground again.
                            stopService(SipServiceContract.NOTIFY_RESPONSE_WAITING_TIMEOUT - lastNotifyMillisAgo)
                        }
                    }
                }
            }
        }

        Timber.tag("SIP_CALL.libEvents").i("stopService enqueue")
        // delayMillis defers the job, which then runs on the worker thread.
        enqueue(lastServiceStoppingRequest!!, delayMillis)
    }

    /**
     * Sets the foreground process state, so the service is not currently
     * killed by the system.
     */
    private fun goForeground() {
        // Both notification intents open the same activity. The notification shows the ongoing
        // text together with the current callInfo.
        Timber.tag("SIP_CALL.serviceEvents").d("Moving service to the foreground state")
        val foregroundNotify = buildNotification(
            this,
            NotificationChannelHelper.getPlaybackChannelId(notificationManager),
            R.string.call_notification_state_ongoing,
            buildNotificationPendingIntent(intentBuilder.buildIntent(this)),
            buildNotificationPendingIntent(intentBuilder.buildIntent(this)),
            callInfo
        )
        // FOREGROUND SERVICE IMPLICATIVE CALL
        Timber.i("Starting the SipCallService in the foreground")
        startForeground(SipServiceContract.SERVICE_NOTIFICATION_ID, foregroundNotify)
    }

    /**
     * Creates sip stack instance if needed. Packed with try-catch, since pj stack is a native
     * library.
     * @return Boolean indicating if the stack is ready right now (either it was done before, or
     * current instance has been successfully created.
     */
    @Synchronized
    private fun startSipStack(login: String, voiceServer: String): Boolean {
        Timber.tag("START_SIP_STACK").d("Starting sip stack login=$login, voiceServer=$voiceServer")
        // Returns true at once when the stack already runs, so the login and server given by later
        // calls are not applied to it.
        if (isReady) {
            return true
        }
        try {
            // Moving to the foreground state mandates user notification
            goForeground()
            loadNativeLibraries()
            Timber.tag("SIP_CALL.libEvents").d("Trying to start the endpoint")
            // The endpoint calls back onIncomingCall, processInvState and onVideoWindowChanged,
            // and it is given the worker handler.
            endpoint = TorronorEndpoint(
                ::onIncomingCall,
                ::processInvState,
                ::onVideoWindowChanged,
                handler
            )
            endpoint!!.start(
                login,
                voiceServer,
                resources.displayMetrics
            )

            isReady = true
        } catch (t: Throwable) {
            // Any failure, including a library that cannot load, is logged and leaves isReady
            // false, which is then returned.
            Timber.tag("SIP_CALL.libEvents").e(t, "Exception while starting the sip stack")
        }
        return isReady
    }

    @Synchronized
    private fun stopSipStack() {
        Timber.tag("SIP_CALL.libEvents").d("stopSipStack isReady=$isReady")
        if (!isReady) {
            return
        }
        try {
            endpoint?.stop()
        } catch (t: Throwable) {
            Timber.tag("SIP_CALL.libEvents").e(t, "Excpetion while stopping sip")
        } finally {
            // endpoint and isReady are cleared even when stop throws, so a later startSipStack
            // builds a new endpoint.
            endpoint = null
            isReady = false
        }
        // Requests a garbage collection after the stack is released; the runtime may ignore the
        // request.
        Runtime.getRuntime().gc()
    }

    @Synchronized
    private fun startRingtone() {
        // Vibration follows the callee's setting, or defaults to on when no callee is known. The
        // ringtone uri is looked up from the general call sound setting for this callee.
        callInfo.callee?.let {
            vibrationFlag = ringtoneInteractor.isVibrationSettingEnabled(this, it)
        } ?: run {
            vibrationFlag = true
        }
        ringtoneUri = ringtoneInteractor.getRingtone(
            this,
            SettingsScope.General,
            SettingName.CALL_SOUND,
            RingtoneManager.TYPE_RINGTONE,
            callInfo.callee
        )
        Timber.tag("SIP_CALL.miscEvents").d("startRingtone: vibrate=$vibrationFlag ringtone=$ringtoneUri")
        Timber.tag("SIP_CALL.miscEvents").d("startRingtone")
        // In silent mode this returns from startRingtone, with no vibration and no sound. Vibrate
        // mode only vibrates. Normal mode vibrates if enabled and plays the ringtone.
        audioManager?.let { am ->
            if (am.ringerMode == AudioManager.RINGER_MODE_SILENT) {
                return
            }
            startVibratoIfNeed()
            if (am.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                ringtoneUri?.let { uri ->
                    val newRingtone = RingtoneManager.getRingtone(this, uri)
                    newRingtone?.let {
                        Timber.tag("SIP_CALL.miscEvents").d("startRingtone apply...")
                        it.play()
                    }
                    // Stored even when null, so a null result lets later callers try to start a
                    // ringtone again.
                    ringtone = newRingtone
                }
            }
        }
    }

    private fun startVibratoIfNeed() {
        if (!vibrationFlag) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The pattern 0, 1000, 1000 repeats from index 0: no delay, 1000 ms on, 1000 ms off.
            // It loops until stopRingtone cancels it.
            val vibrationEffect =
                VibrationEffect.createWaveform(longArrayOf(0L, 1000L, 1000L), 0)
            vibrator?.vibrate(vibrationEffect)
        } else {
            @Suppress("DEPRECATION")
            vibrator?.vibrate(longArrayOf(0L, 1000L, 1000L), 0)
        }
    }

    @Synchronized
    private fun stopRingtone() {
        Timber.tag("SIP_CALL.miscEvents").d("stopRingtone")
        // Only stops a playing ringtone. The object is kept, so the ringtone == null checks
        // elsewhere still see one.
        if (ringtone?.isPlaying == true) {
            ringtone?.stop()
        }
        vibrator?.cancel()
    }

    @Synchronized
    private fun startRingbackBusy() {
        Timber.tag("SIP_CALL.miscEvents").d("startRingbackBusy")
        // Any previous generator is released before the busy tone replaces it. The tone lasts
        // TONE_BUSY_DURATION_MS.
        toneGenerator?.release()
        isPlayingBusyTone = true
        toneGenerator = ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME)
        toneGenerator?.startTone(ToneGenerator.TONE_SUP_BUSY, SipServiceContract.TONE_BUSY_DURATION_MS)
    }

    @Synchronized
    private fun startRingbackOutgoing() {
        Timber.tag("SIP_CALL.miscEvents").d("startRingbackOutgoing")
        isPlayingBusyTone = false
        toneGenerator = ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME)
        // startTone without a duration plays until stopRingback stops it.
        toneGenerator?.startTone(ToneGenerator.TONE_SUP_RINGTONE)
    }

    @Synchronized
    private fun startRingbackWaitConnect() {
        Timber.tag("SIP_CALL.miscEvents").d("startRingbackWaitConnect")
        // The audio mode is set, with the speaker matching callInfo.isSpeaker, before the tone
        // starts.
        setInitialAudioMode(callInfo.isSpeaker)
        isPlayingBusyTone = false
        toneGenerator = ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME)
        // Repeats the tone every 2500 ms until CONFIRMED sets confirmedTimestamp or the call finishes, then stops the
        // ringback. The loop runs on its own thread so the worker thread stays free.
        val thread = Thread(object : Runnable {
            override fun run() {
                while (callInfo.confirmedTimestamp == 0L && !callInfo.finished) {
                    toneGenerator?.startTone(ToneGenerator.TONE_CDMA_ALERT_NETWORK_LITE)
                    Thread.sleep(2500)
                }
                stopRingback()
            }
        })
        thread.start()
    }

    @Synchronized
    private fun stopRingback() {
        Timber.tag("SIP_CALL.miscEvents").d("stopRingback")
        // A busy tone is left to finish. Any other tone is stopped and its generator released.
        if (!isPlayingBusyTone) {
            toneGenerator?.apply {
                stopTone()
                release()
            }
            toneGenerator = null
        }
    }

    @Synchronized
    private fun setInitialAudioMode(shouldSetSpeakerOn: Boolean): Boolean {
        Timber.tag("SIP_CALL.miscEvents").d("setInitialAudioMode($shouldSetSpeakerOn)")
        // Also starts watching SCO state, so Bluetooth changes update callInfo for the rest of the
        // call.
        bluetoothStateMonitor.start(this@SipCallService)
        try {
            audioManager?.let { am ->
                am.isSpeakerphoneOn = shouldSetSpeakerOn
                am.mode = AudioManager.MODE_IN_COMMUNICATION
            }
        } catch (e: Exception) {
            Timber.tag("SIP_CALL.miscEvents").e(e, "Exception while trying to change audio modes")
        }
        // Returns the speaker state that AudioManager actually reports, or false when there is no
        // AudioManager.
        return audioManager?.isSpeakerphoneOn ?: false
    }

    @Synchronized
    private fun requestAudioFocus() {
        Timber.tag("SIP_CALL.miscEvents").d("Acquiring audio focus")
        // SCO is started before focus is requested. On O and later the request is stored, so
        // releaseAudioFocus can abandon the same one.
        startBluetoothSco()
        val audioAttr = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttr)
                .setAcceptsDelayedFocusGain(false)
                .build()
                .also {
                    audioFocusRequest = it
                    audioManager?.requestAudioFocus(it)
                }
        } else {
            @Suppress("DEPRECATION")
            audioManager?.requestAudioFocus(
                audioFocusChangeListener,
                AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    @Synchronized
    private fun releaseAudioFocus() {
        // On O and later nothing is released unless a request was stored. focusResponse is the
        // abandon result or null.
        val focusResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let {
                stopBluetoothSco()
                audioManager?.abandonAudioFocusRequest(it)
            }
        } else {
            stopBluetoothSco()
            @Suppress("DEPRECATION")
            audioManager?.abandonAudioFocus(audioFocusChangeListener)
        }
        Timber.tag("SIP_CALL.miscEvents").d("Audio focus release result $focusResponse")
    }

    /**
     * Only a NullPointerException from AudioManager is caught; any other exception propagates.
     */
    private fun stopBluetoothSco() {
        try {
            audioManager?.stopBluetoothSco()
        } catch (e: NullPointerException) {
            Timber.tag("SIP_CALL.miscEvents").e(e, "NPE in stopBluetoothSco")
        }
    }

    internal fun startBluetoothSco() {
        try {
            audioManager?.startBluetoothSco()
        } catch (e: NullPointerException) {
            Timber.tag("SIP_CALL.miscEvents").e(e, "NPE in startBluetoothSco")
        }
    }

    /**
     * Notification channels exist only from O on. This removes the old channel id and any
     * incall_default channel still named Call.
     */
    private fun deleteDeprecatedChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        notificationManager?.apply {
            deleteNotificationChannel("SipCallChannel")
            notificationChannels.forEach { channel ->
                if (channel.id == "incall_default" && channel.name == "Call") {
                    deleteNotificationChannel(channel.id)
                }
            }
        }
    }

    /**
     * Uses the foreground notification id, so this replaces the ongoing notification's text. The
     * second intent also carries callInfo.
     */
    private fun updateNotification(textRes: Int) {
        Timber.tag("SIP_CALL.serviceEvents").d("updateNotification")
        notificationManager?.notify(
            SipServiceContract.SERVICE_NOTIFICATION_ID,
            buildNotification(
                this,
                NotificationChannelHelper.getPlaybackChannelId(notificationManager),
                textRes,
                buildNotificationPendingIntent(intentBuilder.buildIntent(this)),
                buildNotificationPendingIntent(
                    intentBuilder.buildIntent(this).apply {
                        // TODO: Убрать такое использование и сделать адекватное
                        putExtra("callInfo", callInfo)
                    }
                ),
                callInfo
            )
        )
    }

    /**
     * Broadcasts an error event with the message and the current callInfo.
     */
    private fun handleError(description: String) {
        Timber.tag("SIP_CALL.serviceEvents").e(description)
        sendBroadcast(Intent("torronor:SipCallAction").apply {
            putExtra("event", "error")
            putExtra("errorMessage", description)
            putExtra("callInfo", callInfo)
        })
    }

    /**
     * Every event carries the current callInfo snapshot, so listeners receive the full call state
     * with each event type.
     */
    internal fun postCallEvent(type: String) {
        Timber.tag("SIP_CALL.serviceEvents").d("postCallEvent $type")
        val intent = Intent("torronor:SipCallAction").apply {
            putExtra("event", type)
            putExtra("callInfo", callInfo)
        }
        Timber.tag("SIP_CALL.serviceEvents").d("postCallEvent $callInfo")
        sendBroadcast(intent)
    }

    /**
     * UnsatisfiedLinkError is rethrown as a RuntimeException, which startSipStack catches.
     */
    private fun loadNativeLibraries() {
        Timber.tag("SIP_CALL.miscEvents").d("loadNativeLibs")
        try {
            System.loadLibrary("pjsua2")
        } catch (t: UnsatisfiedLinkError) {
            throw RuntimeException("Can't load pjsua2 library", t)
        }
    }

    /**
     * Started-only service, so binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Start and stop take a Context; the SCO receiver is registered and unregistered through them.
     */
    interface MonitorInterface {
        fun start(appContext: Context)
        fun stop(appContext: Context)
    }
}
