/*
 * Runs one incoming SIP call as a foreground service on top of pjsua2. Starting it with the extras
 * built by newIntent posts a full-screen ringing notification, brings up pjsip with a TLS,
 * SRTP-only account whose registration carries the id headers, installs the application-level call
 * callbacks, plays the ringtone and arms an auto-hangup timer. The callbacks wrap the call when
 * the INVITE arrives, answer it with 180 or 200, switch the notification and start a one-second
 * counter once the call is confirmed, and on disconnect enqueue a log worker, save history and
 * stop the service. Bound clients reach the same instance through LocalBinder to answer or hang up
 * and to get events through the emit hooks, while onDestroy releases the call, the account and
 * pjsip and cancels the coroutine scope.
 */
package ru.torronor.torronor.megafon.calls.income_call

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.pjsip.pjsua2.AccountConfig
import org.pjsip.pjsua2.AuthCredInfo
import org.pjsip.pjsua2.CallOpParam
import org.pjsip.pjsua2.SipHeader
import org.pjsip.pjsua2.SipHeaderVector
import org.pjsip.pjsua2.pjmedia_srtp_use
import org.pjsip.pjsua2.pjsip_status_code
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.CurrentAccount
import ru.torronor.torronor.megafon.calls.MyCall
import ru.torronor.torronor.megafon.calls.data.models.CallHistory
import ru.torronor.torronor.megafon.calls.data.models.CallType
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.calls.enums.CallStatus
import ru.torronor.torronor.megafon.calls.utils.standardQuality
import ru.torronor.torronor.megafon.calls.utils.videoCallConfiguration
import ru.torronor.torronor.megafon.calls.utils.video_quality.CodecProfileLevel
import ru.torronor.torronor.megafon.calls.worker.CallsLoggerWorker
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

/**
 * The same instance serves both roles: it is started through newIntent and bound through
 * LocalBinder, so clients that bind see the state set up by onStartCommand.
 */
class CallService : Service() {

    companion object {
        const val TAG = "CallService"

        /**
         * Extra keys read back in onStartCommand; ID_LABEL and ID_INDEX also serve as SIP header
         * names in getCurrentAccountConfig.
         */
        const val PHONE = "phone"
        const val ID_INDEX = "id_index"
        const val ID_LABEL = "id_label"
        const val CALLER = "caller"
        const val CALL_TYPE = "call_type"

        /**
         * Builds the start intent; all four of phone, idIndex, idLabel and caller must be non-null
         * for onStartCommand to go ahead, otherwise the service stops at once.
         */
        fun newIntent(
            context: Context,
            phone: String,
            idIndex: String,
            idLabel: String,
            caller: String,
            callType: String
        ): Intent {
            return Intent(context, CallService::class.java).apply {
                putExtra(PHONE, phone)
                putExtra(ID_INDEX, idIndex)
                putExtra(ID_LABEL, idLabel)
                putExtra(CALLER, caller)
                putExtra(CALL_TYPE, callType)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }

        /**
         * The service's own ringer codes, filled in by getSoundMode; only RINGER_MODE_SILENT
         * changes behaviour, by suppressing vibration.
         */
        const val RINGER_MODE_NORMAL = 0
        const val RINGER_MODE_VIBRATE = 1
        const val RINGER_MODE_SILENT = 2

        /**
         * A single id is shared by the ringing notification and its ongoing replacement, so
         * notify() in updateNotificationToOnGoing swaps the foreground notification in place
         * instead of adding a second one.
         */
        private const val NOTIFICATION_ID = 1233214
    }

    /**
     * Created in onCreate on the main dispatcher and cancelled in onDestroy; the auto-hangup timer
     * and history inserts run here.
     */
    private lateinit var scope: CoroutineScope

    var accountConfig: AccountConfig? = null
        private set
    /**
     * Set by answerCall when the user accepts before pjsip has delivered the INVITE;
     * onIncomingCall then answers with 200 right away instead of ringing.
     */
    var isAutoAnswer = false
    /**
     * Stays INCOME until the confirmed callback sets ON_GOING; scheduleStopService reads it to
     * decide whether the call was ever picked up.
     */
    private var callStatus: CallStatus = CallStatus.INCOME
    /**
     * A java.util.Timer runs its task on its own background thread, so emitNewTimerValue is not
     * invoked on the main thread.
     */
    private val timer = Timer()
    /**
     * Holds epoch milliseconds seeded by the init block, not a count from zero; each tick adds
     * 1000, so after 3 seconds it equals the seed plus 3000.
     */
    var currentTimerValue: Long = 0

    private lateinit var callsRepository: CallsRepository

    private var encryptedPrefs: EncryptedPrefs? = null
    private var sharedPrefs: SharedPrefs? = null
    /**
     * Fixed value passed to the log worker as the call type for every call handled here.
     */
    private val callType = "incoming"
    private var direction = "LIFE"
    /**
     * Set to 4, 5 and 6 by the connecting, confirmed and disconnected callbacks, in that order.
     */
    var lastCallState: Int? = null
    private var bPhone: String? = null
    /**
     * Only assigned here; nothing in this class reads it.
     */
    private var soundStopped = false
    private var ringtone: Ringtone? = null
    private lateinit var audioManager: AudioManager

    private var myCall: MyCall? = null
    private val currentAccount = CurrentAccount()

    /**
     * Public hooks that whoever holds the service instance may assign; each may be null, so every
     * call goes through ?.invoke.
     */
    var emitCallIncome: (() -> Unit)? = null
    var emitCallMessage: ((message: String) -> Unit)? = null
    var emitCallConnecting: (() -> Unit)? = null
    var emitCallDisconnected: (() -> Unit)? = null
    var emitCallConfirmed: (() -> Unit)? = null
    var emitNewTimerValue: ((timer: Long) -> Unit)? = null

    private var phone: String? = null
    private var idIndex: String? = null
    private var idLabel: String? = null
    private var caller: String? = null
    private var callingType: String? = null
    /**
     * Captured when the command arrives and passed to the log worker as the call's start time.
     */
    private var initDate: String? = null

    fun getCurrentCall(): MyCall? {
        return myCall
    }

    fun getCurrentCallType(): String? {
        return callingType
    }
    /**
     * Returning the local binder lets same-process clients call getService and then talk to this
     * object directly.
     */
    private val binder = LocalBinder()
    inner class LocalBinder : Binder() {
        fun getService(): CallService = this@CallService
    }
    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    /**
     * Prepares shared resources before any start command; the ringtone is only loaded here and
     * played later by startCallSound.
     */
    override fun onCreate() {
        super.onCreate()
        scope = CoroutineScope(Dispatchers.Main)
        val app = application
        callsRepository = CallsRepository(app)
        encryptedPrefs = EncryptedPrefs.getInstance(app)
        sharedPrefs = SharedPrefs.getInstance(app)
        audioManager = application.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        try {
            // Uses the user's current default ringtone; if resolving it throws, the catch tries
            // the system default ringtone URI, and if that is null ringtone stays null and the
            // call rings silently.
            ringtone = RingtoneManager.getRingtone(
                applicationContext,
                RingtoneManager.getActualDefaultRingtoneUri(applicationContext, RingtoneManager.TYPE_RINGTONE)
            )
        } catch (e: Exception) {
            Log.e("pjsip_tag", e.message.toString())
            val defaultRingtoneUri = Settings.System.DEFAULT_RINGTONE_URI
            if (defaultRingtoneUri != null) {
                ringtone = RingtoneManager.getRingtone(applicationContext, defaultRingtoneUri)
            }
        }
    }

    /**
     * Stores the extras in fields first so the callbacks and notifications can use them later,
     * then goes to foreground before starting pjsip, because a started foreground service has to
     * post its notification promptly.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val phone = intent?.getStringExtra(PHONE)
        val idIndex = intent?.getStringExtra(ID_INDEX)
        val idLabel = intent?.getStringExtra(ID_LABEL)
        val caller = intent?.getStringExtra(CALLER)
        val callType = intent?.getStringExtra(CALL_TYPE)

        this.phone = phone
        this.idIndex = idIndex
        this.idLabel = idLabel
        this.caller = caller
        this.callingType = callType
        this.bPhone = encryptedPrefs?.callsAccountPhone
        this.initDate = DateTimeUtils.getCurrentTimeForRemoteLogger()

        try {
            // Any missing extra, or any exception thrown while setting up, ends the service right
            // away instead of leaving a half-built call.
            if (phone != null && idIndex != null && idLabel != null && caller != null) {

                startForeground(
                    NOTIFICATION_ID, createNotification(
                        phone,
                        idIndex,
                        idLabel,
                        caller
                    )
                )

                // startSip has to run before setupCallbacks and scheduleStopService, as both rely
                // on the account created there and on currentAccount being ready to host MyCall.
                startSip(idIndex, idLabel)
                setupCallbacks()

                scheduleStopService()

                startCallSound()

            } else {
                stopForeground(true)
                stopSelf()
            }
        } catch (e: Exception) {
            stopSelf()
        }
        // The system will not recreate the service after killing it, since an incoming call cannot
        // be resumed without the original extras.
        return START_NOT_STICKY
    }

    /**
     * Runs after stopSelf; the call and account objects are deleted before deInitPjsip, and the
     * scope is cancelled only afterwards, so inserts started with NonCancellable still finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        val app = App.application
        currentAccount.delete()
        stopCallSound()

        emitCallDisconnected?.invoke()

        myCall?.delete()
        myCall = null
        app.deInitPjsip()
        scope.cancel()

        ringtone = null
        // A cancelled Timer cannot be used again, which is fine because the instance ends here.
        timer.cancel()
        timerTask = null

        encryptedPrefs = null
        sharedPrefs = null
    }

    /**
     * When the user accepts before the INVITE has arrived, myCall is still null, so the answer is
     * deferred through isAutoAnswer and carried out by onIncomingCall.
     */
    fun answerCall() {
        if (myCall == null) {
            isAutoAnswer = true
            Log.e(TAG, "answerCall: call == null")
            return
        }
        val callPrm = CallOpParam()
        callPrm.opt.apply {
            // Offers one video stream only when the start extra call_type equals "video"; any
            // other value, including null, answers with audio only.
            videoCount = if (callingType == "video") 1L else 0L
            audioCount = 1L
        }
        callPrm.statusCode = pjsip_status_code.PJSIP_SC_OK

        try {
            myCall?.answer(callPrm)

            Log.e(TAG, "answerCall: answer")
        } catch (e: Exception) {
            Log.e(TAG, "answerCall: error ${e.message}")
            println(e)
        }
    }

    /**
     * Sends a hangup only while the call is still active; whether or not it throws, the service is
     * always torn down afterwards.
     */
    fun hangupCall() {
        try {
            myCall?.let {
                if (it.isActive()) {
                    it.hangup(CallOpParam(true))
                }
            }
        } catch (e: Exception) {
            Log.e("pjsip_tag", e.message.toString())
        }
        stopService()
    }

    /**
     * Stops ringing and vibration, notifies clients and removes the notification before stopSelf,
     * which then leads to onDestroy.
     */
    private fun stopService() {
        stopCallSound()
        emitCallDisconnected?.invoke()
        stopForeground(true)
        stopSelf()
    }

    /**
     * Two-stage timeout: after 7 s with no INVITE the call is dropped; if a call exists it gets
     * another 28 s, 35 s in total, and is hung up only if it is still INCOME, meaning nobody
     * answered.
     */
    private fun scheduleStopService() {
        scope.launch(Dispatchers.Main) {
            delay(7_000)
            if (myCall == null) {
                stopCallSound()
                hangupCall()
            } else {
                delay(28_000)
                if (callStatus == CallStatus.INCOME) {
                    stopCallSound()
                    hangupCall()
                }
            }
        }
    }

    /**
     * Brings up pjsip, creates the account from stored credentials and then sets codec priorities;
     * if the credentials are missing the service stops before any account is created.
     */
    private fun startSip(idIndex: String, idLabel: String) {
        val app = App.application
        app.initPjsip()
        accountConfig = getCurrentAccountConfig(idIndex, idLabel)
        if (accountConfig == null) {
            stopService()
            return
        }
        // The second argument is passed straight to CurrentAccount.create, whose code lives
        // elsewhere.
        currentAccount.create(accountConfig!!, true)
        try {
            videoCallConfiguration()

            // Video codec errors are swallowed by this inner try so the audio priorities below are
            // still applied.
            try {
                // Получаем параметры видеокодека H264
                val codecParam = App.pjEndpoint.getVideoCodecParam("H264/97")
                // Изменяем параметры видеокодека
                codecParam.decFmtp =
                    CodecProfileLevel.getProfile(codecParam.decFmtp) // Устанавливаем профиль H264
                codecParam.encFmt =
                    codecParam.encFmt.standardQuality() // Устанавливаем качество видео
                App.pjEndpoint.setVideoCodecParam("H264/97", codecParam)

                // In pjsip a priority of 0 disables a codec, so H264 on payload 97 is the only
                // video codec left, with 254 as its priority.
                App.pjEndpoint.videoCodecSetPriority("H264/97", 254.toShort())
                App.pjEndpoint.videoCodecSetPriority("H264/99", 0.toShort())
                App.pjEndpoint.videoCodecSetPriority("VP8", 0.toShort())
                App.pjEndpoint.videoCodecSetPriority("VP9", 0.toShort())

            } catch (e: Exception) {}
            // Leaves only GSM, PCMU and PCMA enabled at 254 for audio; the AMR, speex and iLBC
            // variants are disabled with 0.
            App.pjEndpoint.codecSetPriority("AMR-WB/16000", 0.toShort())
            App.pjEndpoint.codecSetPriority("AMR/8000", 0.toShort())
            App.pjEndpoint.codecSetPriority("GSM/8000", 254.toShort())
            App.pjEndpoint.codecSetPriority("speex/16000", 0.toShort())
            App.pjEndpoint.codecSetPriority("speex/8000", 0.toShort())
            App.pjEndpoint.codecSetPriority("speex/32000", 0.toShort())
            App.pjEndpoint.codecSetPriority("iLBC/8000", 0.toShort())
            App.pjEndpoint.codecSetPriority("PCMU/8000", 254.toShort())
            App.pjEndpoint.codecSetPriority("PCMA/8000", 254.toShort())
        } catch (e: Exception) {
            println("CallService: codec set error: $e")
        }
    }

    /**
     * Returns null when the phone, the password or the domain is missing; the port is optional,
     * and a null or empty port gives a proxy without a port.
     */
    private fun getCurrentAccountConfig(idIndex: String?, idLabel: String?): AccountConfig? {
        val accountPhone = encryptedPrefs?.callsAccountPhone
        val accountPassword = encryptedPrefs?.callsAccountPassword
        val domain = sharedPrefs?.getCallsDomain()
        val port = sharedPrefs?.getCallsPort()

        if (accountPhone == null || accountPassword == null || domain == null) {
            return null
        }
        val correctPhoneOfAbonentA = getCorrectPhoneOfAbonentA(accountPhone)

        // The idLabel and idIndex values travel as custom headers on the REGISTER request, under
        // the header names id_label and id_index.
        val sipHeadersPj = SipHeaderVector()
        sipHeadersPj.add(SipHeader().apply {
            hName = ID_LABEL
            hValue = idLabel
        })
        sipHeadersPj.add(SipHeader().apply {
            hName = ID_INDEX
            hValue = idIndex
        })

        return AccountConfig().apply {
            videoConfig.autoShowIncoming = true
            videoConfig.autoTransmitOutgoing = true
            idUri = "sip:$correctPhoneOfAbonentA@$domain"
            regConfig.registrarUri = "sip:$domain"
            regConfig.headers = sipHeadersPj
            // Realm "*" makes the credential answer a challenge from any realm, and data type 0
            // marks the password as plain text.
            sipConfig.authCreds.add(
                AuthCredInfo(
                    "digest",
                    "*",
                    correctPhoneOfAbonentA,
                    0,
                    accountPassword
                )
            )
            // With SRTP mandatory, media must be encrypted for the call to go ahead, and secure
            // signaling 1 asks for a secure transport such as the TLS proxy set below.
            mediaConfig.srtpUse = pjmedia_srtp_use.PJMEDIA_SRTP_MANDATORY
            mediaConfig.srtpSecureSignaling = 1

            if (port != null && port != "") {
                // All SIP traffic is routed through this TLS proxy, for example
                // "sip:host:5061;transport=tls" when the port is "5061".
                sipConfig.proxies.add("sip:$domain:$port;transport=tls")
            } else {
                sipConfig.proxies.add("sip:$domain;transport=tls")
            }
        }
    }

    /**
     * Removes spaces, parentheses and dashes first; a 9-character result gets 992 prepended, and
     * anything else loses its plus signs. For example "(123) 456-789" becomes "992123456789", and
     * "+992 123 456 789" gives the same result through the plus-removal branch.
     */
    private fun getCorrectPhoneOfAbonentA(phone: String): String {
        val clearPhone = phone.replace(" ", "").replace("(", "").replace(")", "").replace("-", "")
        return if (clearPhone.isTjk() && clearPhone.length == 9) "992$clearPhone" else clearPhone.replace("+", "")
    }

    /**
     * Only the final length check matters to the caller, which also demands length 9; the two
     * prefix branches return true for 13- or 12-character strings, which then take the
     * plus-removal path in getCorrectPhoneOfAbonentA.
     */
    private fun String.isTjk(): Boolean {
        if (startsWith("+992")) {
            val substring = substring(4)
            if (substring.length == 9) {
                return true
            }
        }
        if (startsWith("992")) {
            val substring = substring(3)
            if (substring.length == 9) {
                return true
            }
        }
        if (length == 9) {
            return true
        }
        return false
    }

    /**
     * Installs lambdas on the application object, which pjsip events invoke; each new service
     * start replaces whatever callbacks were set before.
     */
    private fun setupCallbacks() {
        val app = App.application
        // Creates the MyCall wrapper on the shared account and starts the repeating vibration; the
        // call then either auto-answers with 200 because the user already accepted, or sends 180
        // so the caller hears ringing.
        app.onIncomingCall = {
            vibratePhone(true)
            myCall = MyCall(currentAccount, it!!.callId)
            emitCallIncome?.invoke()
            callStatus = CallStatus.INCOME

            if (isAutoAnswer) {
                try {
                    myCall?.let {
                        val callPrm = CallOpParam()
                        callPrm.opt.apply {
                            videoCount = if(callingType == "video") 1L else 0L
                            audioCount = 1L
                        }
                        callPrm.statusCode = pjsip_status_code.PJSIP_SC_OK
                        it.answer(callPrm)
                    }
                } catch (e: Exception) {
                    println(e)
                }

            } else {
                myCall?.apply {
                    val callPrm = CallOpParam()
                    callPrm.statusCode = pjsip_status_code.PJSIP_SC_RINGING
                    this.answer(callPrm)
                }
            }
        }

        // Fires during media negotiation, before the call is confirmed; it only relays the event
        // and records the state.
        app.onCallStateConnecting = {
            emitCallConnecting?.invoke()
            lastCallState = 4
        }

        // Stops the ringtone and vibration, marks the call ON_GOING so the auto-hangup timer
        // leaves it alone, and starts the one-second counter; this has to happen at most once per
        // instance, since a TimerTask cannot be scheduled twice.
        app.onCallStateConfirmed = {
            stopCallSound()
            emitCallConfirmed?.invoke()
            callStatus = CallStatus.ON_GOING
            startTimer()
            updateNotificationToOnGoing()
            lastCallState = 5
        }

        // Logs the call through WorkManager, saves history only when the connected duration is
        // above 0, then hangs up, which ends the service; the three values are force-unwrapped, so
        // a null from the caller throws here.
        app.onCallStateDisconnected = { lastStatusCode, durationConnecting, durationTotal ->

            lastCallState = 6

            startCallLoggerWorker(
                callType = callType,
                aPhone = caller ?: "null",
                bPhone = bPhone ?: "null", // bPhone
                initDate = initDate ?: "null", // initDate
                direction = direction ?: "null", // direction
                statusCode = lastStatusCode!!,
                connectDuration = durationConnecting!!,
                totalDuration = durationTotal!!
            )
            insertNewCallToHistory(caller, durationConnecting!!)
            emitCallDisconnected?.invoke()
            hangupCall()
        }

        // Forwards SIP message text to clients; a null message throws because of the force-unwrap.
        app.onCallStateMessage = {
            emitCallMessage?.invoke(it!!)
        }
    }

    /**
     * A single task instance per service; Timer.schedule throws IllegalStateException if the same
     * task is scheduled again or after cancellation.
     */
    private var timerTask: TimerTask? = object : TimerTask() {
        override fun run() {
            val value = increaseTimerValue()
            emitNewTimerValue?.invoke(value)
        }
    }

    /**
     * A short buzz marks the pickup, then ticks start right away and repeat every 1000 ms.
     */
    private fun startTimer() {
        vibratePhone()
        timer.schedule(timerTask, 0, 1000)
    }

    /**
     * When isIncomingCall is true on API 26 and above, the waveform 0, 1000, 1000 with repeat
     * index 0 vibrates 1 s on and 1 s off until the vibrator is cancelled in stopCallSound; other
     * cases give a single 500 ms pulse, and silent mode skips vibration entirely.
     */
    private fun vibratePhone(isIncomingCall: Boolean = false) {
        val vibrator = this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (isIncomingCall && getSoundMode() != RINGER_MODE_SILENT) {
                    vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(0, 1000, 1000), 0))
                } else if (getSoundMode() != RINGER_MODE_SILENT) {
                    vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                }
            } else {
                if (getSoundMode() != RINGER_MODE_SILENT) {
                    vibrator.vibrate(500)
                }
            }
        }
    }

    /**
     * Maps the platform ringer mode onto the companion constants, treating any unknown value as
     * normal.
     */
    private fun getSoundMode(): Int {
        val audioManager = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        when (audioManager.ringerMode) {
            AudioManager.RINGER_MODE_NORMAL -> {
                return RINGER_MODE_NORMAL
            }
            AudioManager.RINGER_MODE_SILENT -> {
                return RINGER_MODE_SILENT
            }
            AudioManager.RINGER_MODE_VIBRATE -> {
                return RINGER_MODE_VIBRATE
            }
            else -> {
                return RINGER_MODE_NORMAL
            }
        }
    }

    /**
     * Goes through Calendar to add exactly one second to the stored epoch milliseconds, e.g. 1000
     * becomes 2000, and writes the new value back before returning it.
     */
    private fun increaseTimerValue(): Long {
        var timerValue = currentTimerValue

        val calendar = Calendar.getInstance().apply {
            timeInMillis = timerValue
        }

        calendar.add(Calendar.SECOND, 1)
        timerValue = calendar.timeInMillis

        currentTimerValue = timerValue

        return currentTimerValue
    }

    /**
     * Runs at construction, before onCreate; Calendar.HOUR is the 12-hour field, so the seed is
     * the current day's midnight or noon depending on AM/PM, with milliseconds left as they are.
     */
    init {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        currentTimerValue = calendar.timeInMillis
    }

    /**
     * Skips calls with no caller or with a connected duration of 0; NonCancellable lets the insert
     * finish even though onDestroy cancels the scope right after the hangup.
     */
    private fun insertNewCallToHistory(phone: String?, timer: Int) {
        if (phone != null && timer > 0) {
            val userPhone = encryptedPrefs?.phone ?: ""
            scope.launch(NonCancellable) {
                if (callingType == "video") {
                    callsRepository.insertHistoryCall(
                        CallHistory(
                            0,
                            userPhone = userPhone,
                            abonentPhone = phone,
                            type = CallType.VIDEO_INCOME,
                            callDuration = timer,
                            date = Calendar.getInstance().timeInMillis
                        )
                    )

                } else {
                    callsRepository.insertHistoryCall(
                        CallHistory(
                            0,
                            userPhone = userPhone,
                            abonentPhone = phone,
                            type = CallType.INCOME,
                            callDuration = timer,
                            date = Calendar.getInstance().timeInMillis
                        )
                    )
                }
            }
        }
    }

    /**
     * Both activity intents differ only in their last flag, so the accept action opens the screen
     * in auto-answer mode while tapping the body opens it normally.
     */
    private fun createNotification(
        phone: String,
        idIndex: String,
        idLabel: String,
        caller: String
    ): Notification {

        val fullScreenIntent = IncomingCallActivity.newIntent(
            this,
            phone,
            idIndex,
            idLabel,
            caller,
            callStatus,
            false
        )
        val autoAnswerIntent = IncomingCallActivity.newIntent(
            this,
            phone,
            idIndex,
            idLabel,
            caller,
            callStatus,
            true
        )

        // Request codes 1, 2 and 3 keep the three pending intents apart; sharing a code with an
        // equal intent would make FLAG_UPDATE_CURRENT overwrite another intent's extras.
        val fullScreenPendingIntent = PendingIntent.getActivity(
            this,
            1,
            fullScreenIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        val stopServicePendingIntent = PendingIntent.getBroadcast(
            this,
            2,
            Intent(this, StopServiceBroadcastReceiver::class.java),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        val autoAnswerPendingIntent = PendingIntent.getActivity(
            this,
            3,
            autoAnswerIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The notification sound is turned off because the service plays the ringtone itself; high
        // priority with a full-screen intent lets the call screen come up over the lock screen.
        return NotificationCompat.Builder(this, "calls_channel_new")
            .setSmallIcon(R.drawable.megafon_icon_image)
            .setContentTitle(if (callingType == "video") getString(R.string.incomming_video_call_status) else getString(R.string.incomming_call_keyword))
            .setContentText(caller)
            .setColor(
                ContextCompat.getColor(
                    this,
                    R.color.n_basic_green
                )
            )
            .setSound(null)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setFullScreenIntent(fullScreenPendingIntent, true)
            .addAction(
                R.drawable.icon_close,
                getString(R.string.reject_call),
                stopServicePendingIntent
            )
            .addAction(
                R.drawable.icon_call,
                getString(R.string.accept_call),
                autoAnswerPendingIntent
            )
            .build()
    }

    /**
     * Posts the ongoing-call notification under the same id, replacing the ringing one; it needs
     * the same four stored extras and does nothing if any of them is null.
     */
    private fun updateNotificationToOnGoing() {
        if (phone != null && idIndex != null && idLabel != null && caller != null) {

            val intent = IncomingCallActivity.newIntent(
                this,
                phone!!,
                idIndex!!,
                idLabel!!,
                caller!!,
                callStatus
            )

            // Both pending intents use request code 0 without clashing, because activity and
            // broadcast pending intents are kept separately.
            val activityIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )

            val hangupIntent = PendingIntent.getBroadcast(
                this,
                0,
                Intent(this, StopServiceBroadcastReceiver::class.java),
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notification = NotificationCompat.Builder(this, "life:calls_widget_channel")
                .setSmallIcon(R.drawable.icon_phone_green)
                .setContentTitle(getString(R.string.on_going_call))
                .setContentText(caller)
                .setColor(
                    ContextCompat.getColor(
                        this,
                        R.color.n_basic_green
                    )
                )
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentIntent(activityIntent)
                .addAction(
                    R.drawable.icon_end_call,
                    getString(R.string.end_call_keyword),
                    hangupIntent
                ).build()
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(NOTIFICATION_ID, notification)
        }
    }

    /**
     * Does nothing if the ringtone could not be loaded or is already playing.
     */
    private fun startCallSound() {
        try {
            ringtone?.let {
                if (!it.isPlaying) {
                    it.play()
                }
            }
        } catch (e: NullPointerException) {

        }
    }

    /**
     * Cancelling the vibrator also ends the repeating waveform started for the incoming call.
     */
    private fun stopCallSound() {
        (getSystemService(Service.VIBRATOR_SERVICE) as Vibrator).cancel()
        try {
            ringtone?.let { if (it.isPlaying) it.stop() }
        } catch (e: NullPointerException) {

        }
    }

    /**
     * ExistingWorkPolicy.KEEP drops this request while a worker with the same unique name is still
     * pending or running.
     */
    private fun startCallLoggerWorker(
        statusCode: Int,
        callType: String = "", // CallType as String
        aPhone: String = "",
        bPhone: String = "",
        initDate: String = "",
        direction: String = "",
        connectDuration: Int,
        totalDuration: Int
    ) {
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
            "Calls_Logger_Worker",
            ExistingWorkPolicy.KEEP,
            CallsLoggerWorker.makeRequest(
                callType = callType,
                aPhone = aPhone,
                bPhone = bPhone,
                initDate = initDate,
                direction = direction,
                statusCode = statusCode,
                connectDuration = connectDuration,
                totalDuration = totalDuration
            )
        )
    }

    /**
     * Handles the reject and end-call actions; peekService returns a binder only if the service is
     * already bound, in which case it hangs up through the live instance, and otherwise it just
     * stops the service.
     */
    class StopServiceBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            val serviceIntent =
                context?.applicationContext?.let { Intent(it, CallService::class.java) }
            val serviceBinder = peekService(context?.applicationContext, serviceIntent)

            if (serviceBinder != null) {
                Log.d("BROADCAST_TAG", "onReceive: SERVICE!!!")
                (serviceBinder as LocalBinder).getService().hangupCall()
            } else {
                context?.stopService(
                    Intent(
                        context,
                        CallService::class.java
                    )
                )
            }
        }
    }
}
