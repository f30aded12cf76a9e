/*
 * Sets up the process on start: system services, a gyroscope gesture that toggles the hidden
 * balance, Firebase crash reporting, a push token, notification channels and the night mode. It
 * also holds the shared pjsua2 Endpoint and the call and notification hooks that other code
 * assigns. onCreate must run first, because it sets the companion's instance and fills the
 * lateinit fields that the listener, initPjsip and the application accessor read. initPjsip
 * creates, configures and starts the endpoint with a TLS transport, and deInitPjsip destroys it.
 * WorkManager builds its workers through the factories registered in workManagerConfiguration.
 */
package ru.torronor.torronor.megafon.app.application

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException

import dagger.hilt.android.HiltAndroidApp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.koin.android.ext.android.startKoin
import org.pjsip.PjCameraInfo2
import org.pjsip.pjsua2.Endpoint
import org.pjsip.pjsua2.EpConfig
import org.pjsip.pjsua2.OnIncomingCallParam
import org.pjsip.pjsua2.OnRegStartedParam
import org.pjsip.pjsua2.OnRegStateParam
import org.pjsip.pjsua2.TransportConfig
import org.pjsip.pjsua2.pj_log_decoration
import org.pjsip.pjsua2.pjsip_transport_type_e

import ru.mivitra.life.di.koinAppModules
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.MyLogWriter
import ru.torronor.torronor.megafon.calls.worker.CallsLoggerWorkerFactory
import ru.torronor.torronor.megafon.main.start.presentation.activities.StartActivity
import ru.torronor.torronor.megafon.utills.CustomToast
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.wallet.presentation.worker.LoadVendorsWorkerFactory

@Suppress("EXPERIMENTAL_API_USAGE")
@HiltAndroidApp
class App : Hilt_App(), Configuration.Provider {
    /**
     * Public, and filled in by initPjsip: the log and user-agent settings are written here before
     * libInit reads the whole object.
     */
    val epConfig = EpConfig()
    /**
     * Holds a reference to the writer given to the log config for as long as the App lives.
     */
    private var logWriter: MyLogWriter? = null
    /**
     * Transport settings: only the port is set, in initPjsip, and every other field keeps its
     * default.
     */
    private val sipTpConfig = TransportConfig()

    /**
     * Nullable hooks that other code sets; this class only stores them and never calls them.
     */
    var onIncomingCall: ((OnIncomingCallParam?) -> Unit)? = null
    var onCallStateConnecting: (() -> Unit)? = null
    var onCallStateConfirmed: (() -> Unit)? = null
    var onCallStateMessage: ((String?) -> Unit)? = null
    var onCallStateDisconnected: ((Int?, Int?, Int?) -> Unit)? = null
    var onRegistrationStarted: ((OnRegStartedParam?) -> Unit)? = null
    var onRegistrationState: ((OnRegStateParam?) -> Unit)? = null

    /**
     * Filled in by onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var cameraManager: CameraManager
    lateinit var dataStorePreferences: DataStorePreferences
    lateinit var vibrator: Vibrator

    private lateinit var encryptedPrefs: EncryptedPrefs
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var crashlytics: FirebaseCrashlytics
    /**
     * Stays unset on a device with no gyroscope, because the assignment below throws before it
     * completes.
     */
    private lateinit var gyroscopeSensor: Sensor
    private lateinit var sensorManager: SensorManager

    /**
     * Hooks stored for other code; nothing in this class calls them.
     */
    var onOTPReceived: ((String?) -> Unit)? = null
    var onConsultantNotificationReceived: (() -> Unit)? = null
    var onMessengerNotificationReceived: (() -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        // FirebaseInitProvider does this before onCreate on a device; where no provider has run (the
        // JVM host), it starts Firebase here, and otherwise it returns the running instance.
        FirebaseApp.initializeApp(this)
        // The same CameraManager is handed to the pjsip camera helper, so pjsip's video code works
        // with this instance.
        cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        PjCameraInfo2.SetCameraManager(cameraManager)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        dataStorePreferences = DataStorePreferences(this)
        //Инициализация датчика положения
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        try {
            // getDefaultSensor returns null without a gyroscope, so the !! throws, the empty catch
            // swallows it and no listener is registered.
            gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)!!
            // gyroscopeListener is a property initialised in the constructor, so it already exists
            // here, and vibrator was set above before any sensor event can use it.
            sensorManager.registerListener(
                gyroscopeListener,
                gyroscopeSensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        } catch (_: Exception) {
        }

        // Until this runs, App.application throws.
        instance = this
        // The messenger's modules (life/di): its screens, services and workers take their parts from Koin.
        startKoin(this, koinAppModules)
        encryptedPrefs = EncryptedPrefs.getInstance(this)
        // Clears the wallet login flag on every process start, so a wallet session never outlives
        // the process.
        encryptedPrefs.setWalletLoggedIn(false)
        // The native library has to load before any pjsua2 call; a failure is only logged, so
        // later pjsua2 calls then fail on their own.
        initNativeLibrary()
        // Returns at once; the token is stored later by a listener.
        fetchPushToken()
        firebaseAnalytics = Firebase.analytics
        crashlytics = Firebase.crashlytics.apply {
            // take(4) on a null token gives null, which the template prints, so device id d1 with
            // no token yields "d1-null".
            setUserId("${encryptedPrefs.getDeviceId()}-${encryptedPrefs.getToken()?.take(4)}")
        }
        crashlytics = Firebase.crashlytics

        // This replaces the id set above. With token "abcdef" and device id d1 it becomes
        // "d1-abcd"; a null token, or one of four characters or fewer, gives just "d1".
        if (encryptedPrefs.getToken()?.length ?: 0 > 4) {
            crashlytics.setUserId("${encryptedPrefs.getDeviceId()}-${encryptedPrefs.getToken()?.substring(0, 4)}")
        } else {
            crashlytics.setUserId(encryptedPrefs.getDeviceId().toString())
        }

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels(notificationManager)
        }

        // 1 forces dark and 2 forces light; 0 re-applies the current default mode; any other value
        // leaves the mode as it is.
        when (SharedPrefs.getInstance(this).getTheme()) {
            0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.getDefaultNightMode())
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    /**
     * DelegatingWorkerFactory asks each added factory in order and uses the first worker it gets
     * back. If all of them return null, WorkManager falls back to its default reflective creation.
     */
    override val workManagerConfiguration: Configuration get() {
        val configuration = DelegatingWorkerFactory().apply {
            addFactory(LoadVendorsWorkerFactory(this@App))
            addFactory(CallsLoggerWorkerFactory(this@App))
        }

        return Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.INFO)
            .setWorkerFactory(configuration)
            .build()
    }

    /**
     * Steps run in a fixed order: libCreate, configuration, libInit, transport, libStart. A
     * failure in create, init or start returns silently, while a transport failure is only printed
     * and start is still tried.
     */
    fun initPjsip() {
        try {
            pjEndpoint.libCreate()
        } catch (e: Exception) {
            return
        }
        // LOG_LEVEL 5 is used for both the writer and the console output.
        epConfig.logConfig.level = LOG_LEVEL.toLong()
        epConfig.logConfig.consoleLevel = LOG_LEVEL.toLong()
        Log.e("TAG", "initPjsip: "+epConfig.medConfig.vidPreviewEnableNative)

        // Set log config.
        val log = epConfig.logConfig
        // Set before libInit, so the writer also receives the messages logged during
        // initialisation.
        logWriter = MyLogWriter()
        log.writer = logWriter
        // ORs the CR and NEWLINE flags, inverts the result and ANDs it in. This clears just those
        // two decoration bits and keeps every other bit as it was.
        log.decor = log.decor and (pj_log_decoration.PJ_LOG_HAS_CR.swigValue() or
                pj_log_decoration.PJ_LOG_HAS_NEWLINE.swigValue()).inv().toLong()

        // Set ua config.
        val ua = epConfig.uaConfig
        // If libVersion() were null, the safe call would give null and the agent would read
        // "Pjsua2 Android null".
        ua.userAgent = "Pjsua2 Android " + pjEndpoint.libVersion()
            ?.full


        try {
            // libInit reads epConfig, so the log and user-agent settings must already be written
            // by this point.
            pjEndpoint.libInit(epConfig)
        } catch (e: Exception) {
            return
        }

        // Create SIP transport.
        try {
            // TLS transport on port 5061, with every other setting at its default.
            sipTpConfig.port = 5061
            pjEndpoint.transportCreate(
                pjsip_transport_type_e.PJSIP_TRANSPORT_TLS,
                sipTpConfig
            )
        } catch (e: Exception) {
            println(e)
        }

        // Start Pjsua2
        try {
            pjEndpoint.libStart()
        } catch (e: Exception) {
            return
        }

    }

    /**
     * Calls libDestroy on the same companion Endpoint and swallows any exception. That object
     * stays in pjEndpoint afterwards.
     */
    fun deInitPjsip() {
        try {
            pjEndpoint.libDestroy()
        } catch (e: Exception) {
            return
        }

    }

    /**
     * Asks FCM first and falls back to HMS only when the FCM task fails. setIsHuawei records which
     * service issued the stored token.
     */
    private fun fetchPushToken() {
        FirebaseMessaging.getInstance()
        .token
        .addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                encryptedPrefs.setPushToken(token)
                encryptedPrefs.setIsHuawei(false)
            } else {
                Log.d("push_token", "FCM ERROR: ${task.exception?.message}")
                getHuaweiPushToken()
            }
        }
    }

    private fun getHuaweiPushToken() {
        // HMS getToken is a blocking call, so it runs on the IO dispatcher in a fresh scope that
        // is not kept anywhere.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val instanceId: HmsInstanceId = HmsInstanceId.getInstance(applicationContext)
                val token = instanceId.getToken(APP_ID, "HCM")
                // A null or empty token is only logged and leaves the stored token unchanged; only
                // ApiException is caught here.
                if (!token.isNullOrEmpty()) {
                    encryptedPrefs.setPushToken(token)
                    encryptedPrefs.setIsHuawei(true)
                } else
                    Log.d("push_token", "HUAWEI ERROR: Token is empty")
            } catch (e: ApiException) {
                Log.d("push_token", "HUAWEI ERROR: ${e.message}")
            }
        }
    }

    /**
     * Создание каналов нотификации.
     */
    private fun createNotificationChannels(notificationManager: NotificationManager) {

        // High importance with sound turned off.
        val calls = NotificationChannel(
            CALLS_CHANNEL_ID, CALLS_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Уведомление звонка"
            setSound(null, null)
            enableLights(true)
            lightColor = Color.GREEN
        }

        val callsWidget = NotificationChannel(
            CALLS_WIDGET_CHANNEL_ID, CALLS_WIDGET_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "Виджет звонка"
            enableLights(true)
            lightColor = Color.GREEN
        }

        val walletChannel = NotificationChannel(
            WALLET_CHANNEL_ID, WALLET_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Уведомление кошелька"
            enableLights(true)
            lightColor = Color.GREEN
        }

        val otherChannel = NotificationChannel(
            OTHER_CHANNEL_ID, OTHER_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "Другие уведомления"
            enableLights(true)
            lightColor = Color.GREEN
        }

        // Low importance, vibration off and no description.
        val updateAppChannel = NotificationChannel(
            UPDATE_APP_CHANNEL_ID, UPDATE_APP_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW
        ).apply {
            enableVibration(false)
        }

        // For an id that already exists, Android changes only its name and description.
        // Importance, sound and lights stay as first created, so changing them takes a new id.
        notificationManager.createNotificationChannel(calls)
        notificationManager.createNotificationChannel(callsWidget)
        notificationManager.createNotificationChannel(walletChannel)
        notificationManager.createNotificationChannel(updateAppChannel)
        notificationManager.createNotificationChannel(otherChannel)
    }

    private fun initNativeLibrary() {
        try {
            System.loadLibrary("pjsua2")
        } catch (e: UnsatisfiedLinkError) {
            Log.d("TAG_ERR", "Pjsua2:initNatives ${e.message}")
        }
    }


    /**
     * Toggles the balance blur on a sharp flick around the device's y-axis (values[1], in rad/s).
     * A sample below -7 arms the gesture, and a later sample of 7 or more toggles the blur and
     * disarms it. For example, -8 followed by 8 toggles once; anything between -7 and 7 does
     * nothing.
     */
    private val gyroscopeListener = object : SensorEventListener {
        // Starts true, so a positive flick alone does nothing until a negative one has armed it.
        var isRotate = true

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

        override fun onSensorChanged(event: SensorEvent?) {
            if (event != null && event.sensor != null && event.sensor.type == Sensor.TYPE_GYROSCOPE) {
                event.values?.let { values ->

                    val rotationX = values[1]

                    // Each sensor event launches its own coroutine on Main, so isRotate is only
                    // read and written on the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        val isBlurBalance =
                            dataStorePreferences.getBooleanFlow("is_blur_balance")
                                .first()
                        val hasPermission =
                            dataStorePreferences.getBooleanFlow("permission_hide_balance")
                                .first()

                        // A missing (null) permission value is treated the same as false.
                        if (hasPermission != true) {
                            // Cancels only the scope created for this one event.
                            this.cancel()
                            return@launch
                        }

                        if (rotationX < -7) {
                            isRotate = false
                            this.cancel()
                            return@launch
                        }

                        if (rotationX < 7 || isRotate) {
                            this.cancel()
                            return@launch
                        }

                        isRotate = true

                        // A null stored value counts as false, so the first toggle hides the
                        // balance.
                        val blur = !(isBlurBalance ?: false)
                        dataStorePreferences.saveBoolean("is_blur_balance", blur)

                        // Blur now true shows the hide keyword with ic_hide; false shows the show
                        // keyword with ic_show.
                        CustomToast(this@App).showBalanceStateToast(
                            if (!blur) Pair(
                                getString(R.string.balance_show_keyword), R.drawable.ic_show
                            ) else Pair(
                                getString(R.string.balance_hide_keyword), R.drawable.ic_hide
                            )
                        )

                        vibrateDevice()
                        this.cancel()
                    }
                }
            }
        }

        // Vibrates for 100 ms: through VibrationEffect on API 26 and later, and the older
        // vibrate(long) below that.
        fun vibrateDevice() {
            if (vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(
                            100,//длительность вибрации
                            VibrationEffect.DEFAULT_AMPLITUDE//амплитуда
                        )
                    )
                } else {
                    vibrator.vibrate(100)
                }
            }
        }
    }

    companion object {
        private const val LOG_LEVEL = 5
        /**
         * Passed to HmsInstanceId.getToken together with the "HCM" scope.
         */
        private const val APP_ID = "client/app_id"
        private lateinit var instance: App
        val application: App get() = instance
        /**
         * A single Endpoint shared by the whole process; initPjsip and deInitPjsip both act on
         * whatever object this holds.
         */
        var pjEndpoint = Endpoint()

        //каналы уведомлений
        const val CALLS_CHANNEL_ID = "calls_channel_new"
        /**
         * Names are the labels shown in the system notification settings. Renaming an id creates a
         * new channel and leaves the old one in place.
         */
        const val CALLS_CHANNEL_NAME = "Calls channel"
        const val CALLS_WIDGET_CHANNEL_ID = "life:calls_widget_channel"
        const val CALLS_WIDGET_CHANNEL_NAME = "Calls widget"
        const val WALLET_CHANNEL_ID = "wallet_channel_id"
        const val WALLET_CHANNEL_NAME = "Wallet channel"
        const val OTHER_CHANNEL_ID = "other_channel_id"
        const val OTHER_CHANNEL_NAME = "Other channel"
        const val UPDATE_APP_CHANNEL_ID = "update_app_channel_id"
        const val UPDATE_APP_CHANNEL_NAME = "update_app_channel_name"

        /**
         * Clears the stored token and PIN and the wallet flag, then opens StartActivity.
         * CLEAR_TASK with NEW_TASK wipes the current task, and NEW_TASK is required because the
         * start comes from the application context.
         */
        fun exitAppAndStartChooseAccountActivity() {
            EncryptedPrefs.getInstance(application).apply {
                clearToken()
                setWalletLoggedIn(false)
                setPinCode(null)
            }
            val intent =
                Intent(application.applicationContext, StartActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            application.startActivity(intent)
        }
    }

}
