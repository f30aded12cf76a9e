/*
 * Runs an outgoing SIP call as an Android foreground service on top of pjsua2. onStartCommand
 * reads the callee and call kind from the intent built by newIntent and shows an ongoing-call
 * notification. It then builds an account config from stored credentials, registers the account,
 * tunes the codecs and places the call with SIP headers that depend on the call kind. Call-state
 * events reach callbacks that this service installs on App.application, which forward them to the
 * emit listeners a bound client sets through LocalBinder. On disconnect the service enqueues a log
 * worker, writes a history row on its IO scope and hangs up, which stops the service. onDestroy
 * then clears those callbacks, deletes the account and call, and deinitialises pjsip, so pjsip
 * lives exactly as long as the service.
 */
package ru.torronor.torronor.megafon.calls.outgoing_call

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.pjsip.pjsua2.AccountConfig
import org.pjsip.pjsua2.AuthCredInfo
import org.pjsip.pjsua2.CallOpParam
import org.pjsip.pjsua2.SipHeader
import org.pjsip.pjsua2.SipHeaderVector
import org.pjsip.pjsua2.SipTxOption
import org.pjsip.pjsua2.VidCodecParam
import org.pjsip.pjsua2.pjmedia_srtp_use
import org.pjsip.pjsua2.pjsua_state

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.CurrentAccount
import ru.torronor.torronor.megafon.calls.MyCall
import ru.torronor.torronor.megafon.calls.data.models.CallHistory
import ru.torronor.torronor.megafon.calls.data.models.CallType
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.calls.enums.CallingType
import ru.torronor.torronor.megafon.calls.utils.video_quality.CodecProfileLevel
import ru.torronor.torronor.megafon.calls.utils.standardQuality
import ru.torronor.torronor.megafon.calls.utils.videoCallConfiguration
import ru.torronor.torronor.megafon.calls.worker.CallsLoggerWorker
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

import java.util.Calendar

class OutGoCallService : Service() {

    /**
     * Extra keys shared by newIntent and onStartCommand; both sides must use these constants, or
     * onStartCommand throws for a missing phone or calling type.
     */
    companion object {
        /**
         * Used by startForeground; stopForeground(true) in stopService removes the notification
         * posted under this id.
         */
        private const val NOTIFICATION_ID: Int = 7654321
        private const val ABONENT_B_PHONE = "abonent_b_phone"
        private const val IS_OUR_ABONENT = "is_our_abonent"
        private const val CALLING_TYPE = "calling_type"
        private const val NAME = "name"
        private const val PHOTO = "photo"
        private const val DIRECTION = "direction"

        /**
         * bPhone and callingType must be present, because onStartCommand throws RuntimeException
         * without them. name and photo may be null and only feed the notification and
         * CallingActivity. isOurAbonent changes how the caller's own number is normalised for both
         * the account and the GSM headers.
         */
        fun newIntent(
            context: Context,
            bPhone: String,
            direction: String,
            isOurAbonent: Boolean,
            callingType: String,
            name: String? = null,
            photo: String? = null,
        ): Intent {
            val intent: Intent = Intent(context, OutGoCallService::class.java)
                .apply {
                    putExtra(ABONENT_B_PHONE, bPhone)
                    putExtra(DIRECTION, direction)
                    putExtra(IS_OUR_ABONENT, isOurAbonent)
                    putExtra(CALLING_TYPE, callingType)
                    putExtra(NAME, name)
                    putExtra(PHOTO, photo)
                }
            return intent
        }
    }

    private val binder = LocalBinder()
    /**
     * Sent as the callType of every log entry, whatever the callingType extra says.
     */
    private val callType = "outgoing"
    private var callsRepository: CallsRepository? = null
    /**
     * onStartCommand creates it and onDestroy deletes it; the call object is tied to it.
     */
    val currentAccount = CurrentAccount()
    /**
     * The four fields below are captured in onStartCommand and read later by the disconnect
     * callback; a null one reaches the log worker as the text "null".
     */
    private var bPhone: String? = null
    private var aPhone: String? = null
    private var initDate: String? = null
    private var direction: String? = null
    /**
     * Created in onStartCommand and set to null in onDestroy, so every use goes through a
     * null-safe call.
     */
    private var call: MyCall? = null
    private var accountConfig: AccountConfig? = null
    private var encryptedPrefs: EncryptedPrefs? = null
    private var sharedPrefs: SharedPrefs? = null

    //Listeners
    var emitCallDisconnected: (() -> Unit)? = null
    /**
     * Set by a bound client; a listener left null silently drops its event.
     */
    var emitCallConfirmed: (() -> Unit)? = null
    var emitCallConnecting: (() -> Unit)? = null
    var emitCallMessage: ((message: String) -> Unit)? = null

    /**
     * Created in onCreate and cancelled in onDestroy; history inserts launch with NonCancellable,
     * so a write already started still completes after the scope is cancelled.
     */
    private var scope: CoroutineScope? = null

    /**
     * Gives a client in the same process the service instance itself;
     * StopOutGoServiceBroadcastReceiver casts the peeked binder to this type.
     */
    inner class LocalBinder : Binder() {
        fun getService(): OutGoCallService {
            return this@OutGoCallService
        }
    }

    /**
     * Every bind receives the same binder, whatever the intent.
     */
    override fun onBind(p0: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Prefs, scope and repository exist before onStartCommand, which reads the prefs on its
        // first line.
        encryptedPrefs = EncryptedPrefs.getInstance(application)
        sharedPrefs = SharedPrefs.getInstance(application)
        scope = CoroutineScope(Dispatchers.IO)
        callsRepository = CallsRepository(application)
    }

    /**
     * The steps run in order: pjsip init, notification, account config, registration, call object,
     * media setup, callbacks, dial. The callbacks are installed before makeCall so that early
     * state changes reach the listeners. START_NOT_STICKY means the system does not recreate the
     * service with a null intent after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on every start command; onDestroy balances it with deInitPjsip.
        App.application.initPjsip()
        val myPhone = encryptedPrefs?.callsAccountPhone
        intent?.let {
            val phone = it.getStringExtra(ABONENT_B_PHONE)
            // A null intent and a missing phone extra both end in RuntimeException instead of a
            // call.
            phone?.let { b_phone ->
                val isOurAbonent = it.getBooleanExtra(IS_OUR_ABONENT, false)
                val callingType =
                    it.getStringExtra(CALLING_TYPE) ?: throw RuntimeException("calling type required!")
                val name = it.getStringExtra(NAME)
                val photo = it.getStringExtra(PHOTO)
                aPhone = myPhone
                bPhone = b_phone
                // The timestamp is taken before registration and dialling, and is later sent as
                // the log's initDate.
                initDate = DateTimeUtils.getCurrentTimeForRemoteLogger()
                direction = it.getStringExtra(DIRECTION)

                // The service goes foreground before any pjsip work, and stays so until
                // stopService.
                startForeground(
                    NOTIFICATION_ID, createNotification(
                        b_phone, isOurAbonent, callingType, name, photo
                    )
                )
                // The result is null when the phone, password or domain is missing; the port is
                // optional.
                accountConfig = getCurrentAccountConfig(isOurAbonent)
                if (accountConfig == null) {
                    // No call is created on this path, so onDestroy finds call null.
                    stopService()
                    return START_NOT_STICKY
                }
                Log.d("SIP_TAG", "register: START --> !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")
                currentAccount.create(accountConfig, true)

                // The call is bound to currentAccount, so the account has to be created first.
                call = MyCall(currentAccount, -1)
                Log.d("SIP_TAG", "register: END --> !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")
                // Endpoint-wide media setup runs before makeCall, so the outgoing offer already
                // uses the adjusted codecs.
                videoCallConfiguration()
                setupCodecs()
                setupCallbacks(callingType)
                makeCall(b_phone, callingType, isOurAbonent)
                return START_NOT_STICKY
            } ?: throw RuntimeException("phone key required!")
        } ?: throw RuntimeException("phone key required!")
    }

    /**
     * The App.application callbacks are replaced with no-ops so later pjsip events no longer reach
     * this destroyed instance. The account and call are deleted before deInitPjsip. The prefs are
     * nulled, so makeCall and getCurrentAccountConfig would bail out if they were called after
     * this.
     */
    override fun onDestroy() {
        super.onDestroy()
        App.application.onCallStateConnecting = {}
        App.application.onCallStateConfirmed = {}
        App.application.onCallStateDisconnected = { _, _, _ -> }
        App.application.onCallStateMessage = { _ -> }
        currentAccount.delete()
        call?.delete()
        call = null
        encryptedPrefs = null
        sharedPrefs = null
        // Stops new launches through the scope; an insert running under NonCancellable is not a
        // child of this scope and keeps going.
        scope?.cancel()
        scope = null
        App.application.deInitPjsip()
    }

    /**
     * Called by a bound client, by the notification receiver and by the disconnect callback. It
     * hangs up only while the call exists and is active, logs any hangup exception, and stops the
     * service in every case.
     */
    fun hangupCall() {
        try {
            // The local copy lets the null check, the isActive check and the hangup act on one
            // object even if the field changes meanwhile.
            val call: MyCall? = call
            if (call != null && call.isActive) {
                call.hangup(CallOpParam(true))
            }
        } catch (e: Exception) {
            Log.e("pjsip_tag", e.message.toString())
        }
        stopService()
    }

    /**
     * Sends the digit on the current call; with no call nothing happens, and an error is only
     * logged, so the call goes on.
     */
    fun manageDTMF(digit: String) {
        try {
            call?.dialDtmf(digit)
        } catch (e: Exception) {
            Log.e("sip_log_tag", "manageDTMF: " + e.message)
        }
    }

    /**
     * stopForeground(true) removes the notification; stopSelf then leads to onDestroy and the full
     * teardown.
     */
    private fun stopService() {
        stopForeground(true)
        stopSelf()
    }

    private fun getCurrentAccountConfig(isOurAbonent: Boolean): AccountConfig? {
        val ourPhone: String? = encryptedPrefs?.callsAccountPhone
        val pass: String? = encryptedPrefs?.callsAccountPassword
        val domain: String? = sharedPrefs?.getCallsDomain()
        val port: String? = sharedPrefs?.getCallsPort()
        if (ourPhone != null && pass != null && domain != null) {
            // The identity URI and the auth username both use this normalised number, so they
            // always agree.
            val clearPhone: String = getCorrectPhoneOfAbonentA(ourPhone, isOurAbonent)
            val accountConfig = AccountConfig()
            accountConfig.getVideoConfig().autoShowIncoming = true
            accountConfig.getVideoConfig().autoTransmitOutgoing = true
            accountConfig.idUri = "sip:$clearPhone@$domain"
            accountConfig.getRegConfig().registrarUri = "sip:$domain"
            // Digest credentials with realm "*", so they answer a challenge from any realm; data
            // type 0 means the last argument is a plain-text password.
            accountConfig.getSipConfig().getAuthCreds().add(
                AuthCredInfo(
                    "digest", "*", clearPhone, 0, pass
                )
            )
            // With SRTP mandatory, media without SRTP is refused. Secure signaling level 1 asks
            // for a secure transport on the first hop, and the TLS proxy below provides one.
            accountConfig.getMediaConfig().srtpUse = pjmedia_srtp_use.PJMEDIA_SRTP_MANDATORY
            accountConfig.getMediaConfig().srtpSecureSignaling = 1
            if (port != null && port != "") accountConfig.getSipConfig().getProxies()
                .add("sip:$domain:$port;transport=tls")
            else accountConfig.getSipConfig().getProxies().add("sip:$domain;transport=tls")
            return accountConfig;
        }
        return null
    }

    /**
     * Changes codec settings on the shared App.pjEndpoint, not only for this call. H264/97 gets
     * profile and quality changes and priority 254, and the other listed video codecs get 0, which
     * pjsua2 treats as disabled. For audio only GSM, PCMU and PCMA stay enabled. The two try
     * blocks are separate, so an exception in the video block skips the rest of it but the audio
     * block still runs.
     */
    private fun setupCodecs() {
        try {
            val param: VidCodecParam =
                App.pjEndpoint.getVideoCodecParam("H264/97")
            // The adjusted parameters take effect only once they are written back by
            // setVideoCodecParam below.
            param.decFmtp = CodecProfileLevel.getProfile(param.decFmtp)
            param.encFmt = param.encFmt.standardQuality()
            App.pjEndpoint.setVideoCodecParam("H264/97", param)
            App.pjEndpoint.videoCodecSetPriority(
                "H264/97",
                254.toShort()
            )
            App.pjEndpoint.videoCodecSetPriority(
                "H264/99",
                0.toShort()
            )
            App.pjEndpoint.videoCodecSetPriority(
                "VP8",
                0.toShort()
            )
            App.pjEndpoint.videoCodecSetPriority(
                "VP9",
                0.toShort()
            )
        } catch (e: Exception) {
        }
        try {
            // Each codec id has the form "name/clock rate", for example "PCMU/8000".
            App.pjEndpoint.codecSetPriority("AMR-WB" + "/16000", 0.toShort())
            App.pjEndpoint.codecSetPriority("AMR" + "/8000", 0.toShort())
            App.pjEndpoint.codecSetPriority("GSM" + "/8000", 254.toShort())
            App.pjEndpoint.codecSetPriority("speex" + "/16000", 0.toShort())
            App.pjEndpoint.codecSetPriority("speex" + "/8000", 0.toShort())
            App.pjEndpoint.codecSetPriority("speex" + "/32000", 0.toShort())
            App.pjEndpoint.codecSetPriority("iLBC" + "/8000", 0.toShort())
            App.pjEndpoint.codecSetPriority("PCMU" + "/8000", 254.toShort())
            App.pjEndpoint.codecSetPriority("PCMA" + "/8000", 254.toShort())
        } catch (e: java.lang.Exception) {
            println("codec set error: $e")
        }
    }

    /**
     * Removes spaces, parentheses and dashes. If isOurAbonent is set and exactly 9 characters
     * remain, "992" is put in front; otherwise every "+" is removed. Examples: "(12) 345-67-89"
     * with true gives "992123456789", and "+992 123 456 789" with false gives "992123456789".
     */
    private fun getCorrectPhoneOfAbonentA(ourPhone: String, isOurAbonent: Boolean): String {
        val clearPhone = ourPhone.replace(" ", "")
            .replace("(", "").replace(")", "")
            .replace("-", "")
        return if (isOurAbonent && clearPhone.length == 9) {
            "992$clearPhone"
        } else {
            clearPhone.replace("+", "")
        }
    }

    /**
     * Returns without dialling if the account phone or domain is missing, if the library is not in
     * the running state, or if callingType is not GSM, LIFE or LIFE_VIDEO. Only an exception from
     * makeCall itself stops the service here.
     */
    private fun makeCall(phone: String, callingType: String, isOurAbonent: Boolean) {
        val ourPhone: String = encryptedPrefs?.callsAccountPhone ?: return
        if (App.pjEndpoint.libGetState() != pjsua_state.PJSUA_STATE_RUNNING) return
        val domain: String = sharedPrefs?.getCallsDomain() ?: return
        // phoneA and phoneB are used only in the GSM headers; the request URI below is built from
        // clearBPhone.
        val phoneA: String = getCorrectPhoneOfAbonentA(ourPhone, isOurAbonent)
        val phoneB: String = getCorrectPhoneOfAbonentB(phone)
        // GSM sends the caller's and callee's numbers as tel: URIs in P-Asserted-Identity and
        // P-Called-Party-ID, and sets Direction to the enum name "GSM". LIFE and LIFE_VIDEO send
        // Direction "SIP" and CallType "audio" or "video". Only LIFE_VIDEO asks for a video
        // stream.
        val callParam = when (callingType) {
            "GSM" -> {
                val pAssertedIdentityHeader = SipHeader()
                pAssertedIdentityHeader.hName = "P-Asserted-Identity"
                pAssertedIdentityHeader.hValue = "<tel:$phoneA>"

                val pCalledPartyIdHeader: SipHeader = SipHeader()
                pCalledPartyIdHeader.hName = "P-Called-Party-ID"
                pCalledPartyIdHeader.hValue = "<tel:$phoneB>"

                val directionHeader: SipHeader = SipHeader()
                directionHeader.hName = "Direction"
                directionHeader.hValue = CallingType.GSM.name

                // CallOpParam(true) starts from the library defaults; the media counts are then
                // set explicitly.
                val callOptions = CallOpParam(true)
                callOptions.opt.videoCount = 0
                callOptions.opt.audioCount = 1

                val sipTxOption = SipTxOption()
                val sipHeaderVector: SipHeaderVector = SipHeaderVector()
                sipHeaderVector.add(pAssertedIdentityHeader)
                sipHeaderVector.add(pCalledPartyIdHeader)
                sipHeaderVector.add(directionHeader)
                sipTxOption.headers = sipHeaderVector
                callOptions.txOption = sipTxOption
                callOptions
            }
            "LIFE" -> {
                val directionHeader: SipHeader = SipHeader()
                directionHeader.hName = "Direction"
                directionHeader.hValue = "SIP"

                val typeHeader: SipHeader = SipHeader()
                typeHeader.hName = "CallType"
                typeHeader.hValue = "audio"

                val callOptions = CallOpParam(true)
                callOptions.opt.videoCount = 0
                callOptions.opt.audioCount = 1

                val sipTxOption = SipTxOption()
                val sipHeaderVector: SipHeaderVector = SipHeaderVector()
                sipHeaderVector.add(directionHeader)
                sipHeaderVector.add(typeHeader)
                sipTxOption.headers = sipHeaderVector
                callOptions.txOption = sipTxOption
                callOptions
            }
            "LIFE_VIDEO" -> {
                val directionHeader: SipHeader = SipHeader()
                directionHeader.hName = "Direction"
                directionHeader.hValue = "SIP"

                val typeHeader: SipHeader = SipHeader()
                typeHeader.hName = "CallType"
                typeHeader.hValue = "video"

                val callOptions = CallOpParam(true)
                callOptions.opt.videoCount = 1
                callOptions.opt.audioCount = 1

                val sipTxOption = SipTxOption()
                val sipHeaderVector: SipHeaderVector = SipHeaderVector()
                sipHeaderVector.add(directionHeader)
                sipHeaderVector.add(typeHeader)
                sipTxOption.headers = sipHeaderVector
                callOptions.txOption = sipTxOption
                callOptions
            }
            else -> null
        } ?: return

        // Keeps any "+" and prefix as typed: "+992 (12) 345-67-89" becomes "+992123456789", giving
        // the URI "sip:+992123456789@D".
        val clearBPhone = phone.replace(" ", "")
                .replace("(", "").replace(")", "")
                .replace("-", "")
        try {
            // If the call cannot be placed, the exception is logged and stopService leads to the
            // onDestroy teardown.
            call?.makeCall("sip:$clearBPhone@$domain", callParam)
        } catch (e: Exception) {
            Log.d("pj_exception: ", "makeCall: " + e.message)
            println(e.message)
            stopService()
        }
    }

    /**
     * On disconnect the callback enqueues the log worker, inserts the history row, notifies the
     * client and finally calls hangupCall. hangupCall comes last because it stops the service, and
     * onDestroy then replaces these callbacks.
     */
    private fun setupCallbacks(callingType: String) {
        val app = App.application
        app.onCallStateConnecting = {
            emitCallConnecting?.invoke()
        }
        app.onCallStateConfirmed = {
            emitCallConfirmed?.invoke()
        }
        // statusCode, connectDuration and totalDuration are asserted non-null, so a null from
        // App.application throws inside this callback before any logging.
        app.onCallStateDisconnected = { statusCode, connectDuration, totalDuration ->
            Log.d("logger_tag", "setupCallbacks: $connectDuration")
            Log.d("logger_tag", "setupCallbacks: $totalDuration")
            startCallLoggerWorker(statusCode!!, callType = callType,
                aPhone = aPhone?: "null",
                bPhone = bPhone?: "null",
                initDate = initDate?: "null",
                direction = direction?: "null",
                connectDuration = connectDuration!!,
                totalDuration = totalDuration!!
            )
            insertNewCallToHistory(bPhone.toString(), connectDuration!!, callingType)
            emitCallDisconnected?.invoke()
            hangupCall()
        }
        app.onCallStateMessage = { message ->
            emitCallMessage?.invoke(message!!)
        }
    }

    /**
     * For the numbers isTjk accepts, the result is "992" plus the 9-digit part: "+992123456789"
     * and "123456789" both give "992123456789". For other numbers every "+" becomes "810", so
     * "+71234567890" gives "81071234567890". A leading "8" followed by 10 digits becomes "8107"
     * plus those digits, so "81234567890" also gives "81071234567890". Anything else only loses a
     * leading "992".
     */
    private fun getCorrectPhoneOfAbonentB(phone: String): String {
        var correctPhoneB = phone
            .replace(" ", "")
            .replace("(", "")
            .replace(")", "")
            .replace("-", "")
        if (isTjk(correctPhoneB)){
            correctPhoneB = if (correctPhoneB.startsWith("+992"))
                correctPhoneB.substring(1)
            else if (!correctPhoneB.startsWith("992"))
               "992$correctPhoneB"
            else correctPhoneB
        }
        else {
            if (correctPhoneB.startsWith("+"))
                correctPhoneB = correctPhoneB.replace("+", "810")
            else{
                if (correctPhoneB.startsWith("8")){
                    val phoneWithoutEight = correctPhoneB.substring(1)
                    if (phoneWithoutEight.length == 10) {
                        correctPhoneB = "8107$phoneWithoutEight"
                        return correctPhoneB
                    }
                }
                correctPhoneB = if (correctPhoneB.startsWith("+992"))
                    correctPhoneB.substring(4)
                else if (correctPhoneB.startsWith("992"))
                    correctPhoneB.substring(3)
                else
                    correctPhoneB
            }
        }
        return correctPhoneB
    }

    /**
     * Returns true for "+992" or "992" followed by exactly 9 characters, or for any string of
     * length 9. Only lengths are checked, not digits. Examples: "992123456789" gives true and
     * "12345678" gives false.
     */
    private fun isTjk(phone: String): Boolean {
        if (phone.startsWith("+992")) {
            val phoneWithoutPrefix = phone.substring(4)
            if (phoneWithoutPrefix.length == 9){
                return true
            }
        }
        if (phone.startsWith("992")) {
            val phoneWithoutPrefix = phone.substring(3)
            if (phoneWithoutPrefix.length == 9){
                return true
            }
        }
        if (phone.length == 9)
            return true
        return false
    }

    /**
     * Null until onStartCommand has built a config.
     */
    fun getAccountConfig(): AccountConfig? {
        return accountConfig
    }

    /**
     * Null before onStartCommand and after onDestroy.
     */
    fun getCurrentCall() = call

    /**
     * encryptedPrefs and callsRepository are copied into locals before launch, so the coroutine
     * keeps them after onDestroy nulls the fields. LIFE_VIDEO is stored as VIDEO_OUTCOME, and GSM,
     * LIFE and any other value as OUTCOME. userPhone comes from encryptedPrefs.phone, not
     * callsAccountPhone, and falls back to "". The date is the insert time in epoch milliseconds.
     */
    private fun insertNewCallToHistory(phone: String, duration: Int, callingType: String) {
        val encryptedPrefs = encryptedPrefs
        val callsRepository = callsRepository
        scope?.launch(NonCancellable) {
            when (callingType) {
                "LIFE_VIDEO" -> {
                    callsRepository?.insertHistoryCall(
                        CallHistory(
                            userPhone = encryptedPrefs?.phone ?: "",
                            abonentPhone = phone,
                            date = Calendar.getInstance().timeInMillis,
                            type = CallType.VIDEO_OUTCOME,
                            callDuration = duration
                        )
                    )
                }
                "GSM",
                "LIFE" -> {
                    val callsRepository = callsRepository
                    val myPhone = encryptedPrefs?.phone
                    callsRepository?.insertHistoryCall(
                        CallHistory(
                            userPhone = myPhone ?: "",
                            abonentPhone = phone,
                            date = Calendar.getInstance().timeInMillis,
                            type = CallType.OUTCOME,
                            callDuration = duration
                        )
                    )
                }
                else -> {
                    callsRepository?.insertHistoryCall(
                        CallHistory(
                            userPhone = encryptedPrefs?.phone ?: "",
                            abonentPhone = phone,
                            date = Calendar.getInstance().timeInMillis,
                            type = CallType.OUTCOME,
                            callDuration = duration
                        )
                    )
                }
            }
        }
    }

    /**
     * Only a callingType equal to "LIFE" maps to CallingType.LIFE; "LIFE_VIDEO" and "GSM" both
     * open CallingActivity as GSM. Tapping the notification opens that activity, and the action
     * button broadcasts to StopOutGoServiceBroadcastReceiver. The request codes 0 and 35 keep the
     * two pending intents separate.
     */
    private fun createNotification(
        phone: String,
        isOurAbonent: Boolean,
        callingType: String,
        name: String? = null,
        photo: String? = null
    ): Notification {
        val type = if (callingType == CallingType.LIFE.name) {
            CallingType.LIFE
        } else {
            CallingType.GSM
        }

        val pendingActivityStart = PendingIntent.getActivity(
            this, 0,
            CallingActivity.newIntent(
                this, phone, name, photo, type, isOurAbonent
            ),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE exists from API 23, hence the version check.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        val pendingBroadcast = PendingIntent.getBroadcast(
            this, 35, Intent(
                this,
                StopOutGoServiceBroadcastReceiver::class.java
            ),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        // On API 26 and later the notification shows only if a channel with this id has been
        // registered.
        val notificationBuilder = NotificationCompat.Builder(this, "life:calls_widget_channel")
            .setSmallIcon(R.drawable.icon_phone_green)
            .setContentTitle(
                resources.getString(R.string.on_going_call)
            )
            .setContentText(name?: phone)
            .setColor(ContextCompat.getColor(this, R.color.n_basic_green))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentIntent(pendingActivityStart)
            .addAction(
                R.drawable.icon_end_call,
                resources.getString(R.string.end_call_keyword),
                pendingBroadcast
            )
        return notificationBuilder.build()
    }

    /**
     * peekService returns a binder only if some client has already bound the service. In that case
     * hangupCall ends the call and then stops the service. Otherwise the service is stopped
     * directly, and onDestroy tears down without an explicit hangup.
     */
    class StopOutGoServiceBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("service_tag", "onReceive: HERE!!!")
            val binder: IBinder? = peekService(
                context?.applicationContext,
                Intent(context?.applicationContext, OutGoCallService::class.java)
            )
            if (binder == null) {
                context?.stopService(Intent(context, OutGoCallService::class.java))
            } else {
                (binder as LocalBinder).getService().hangupCall()
            }
        }
    }

    /**
     * The work name is fixed and the policy is KEEP, so while an earlier logger request with this
     * name is still pending or running, this new one is dropped. The only caller passes every
     * argument, so the "" defaults are never used.
     */
    private fun startCallLoggerWorker(
        statusCode: Int,
        callType: String = "",
        aPhone: String = "",
        bPhone: String = "",
        initDate: String = "",
        direction: String = "",
        connectDuration: Int,
        totalDuration: Int
    ) {
        val workManager = WorkManager.getInstance(this.applicationContext)
        workManager.enqueueUniqueWork(
            "Calls_Logger_Worker", ExistingWorkPolicy.KEEP,
            CallsLoggerWorker.makeRequest(
                statusCode = statusCode,
                callType = callType,
                aPhone = aPhone,
                bPhone = bPhone,
                initDate = initDate,
                direction = direction,
                connectDuration = connectDuration,
                totalDuration = totalDuration
            )
        )
    }

}
