/*
 * Runs the outgoing-call screen. It reads the phone, call type and contact extras from the
 * launching Intent, creates a CallingViewModel, starts and binds OutGoCallService, and routes the
 * service's callbacks into ViewModel LiveData as status codes and messages. The navigation graph's
 * start fragment is chosen by call type. Bluetooth connection broadcasts switch the ViewModel's
 * bluetooth state. A proximity wake lock is held from onResume to onPause except for "LIFE_VIDEO"
 * calls. The ViewModel must exist before doBindService runs, and onDestroy skips teardown when it
 * was never created.
 */
package ru.torronor.torronor.megafon.calls.outgoing_call

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.enums.CallingType
import ru.torronor.torronor.megafon.databinding.ActivityCallingBinding
import ru.torronor.torronor.megafon.main.main_app.BaseActivity

class CallingActivity : BaseActivity() {

    private var _binding: ActivityCallingBinding? = null
    private val binding get() = _binding!!

    private lateinit var callingViewModel: CallingViewModel

    private lateinit var powerManager: PowerManager
    private lateinit var lock: PowerManager.WakeLock

    private lateinit var navController: NavController

    private var callService: OutGoCallService? = null

    val service: OutGoCallService? get() = callService

    /**
     *  Метод для обработки состояния подключения Bluetooth устройства
     **/
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Int.MIN_VALUE is the fallback when the extra is absent and matches neither branch. 2
            // and 0 are BluetoothAdapter's connected and disconnected states; connecting and
            // disconnecting states are ignored.
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, Int.MIN_VALUE)) {
                2 -> {
                    callingViewModel.bluetoothConnectedToDevice = true
                    callingViewModel.activateBluetooth()
                }
                0 -> {
                    callingViewModel.bluetoothConnectedToDevice = false
                    callingViewModel.inactiveBluetooth()
                }
            }
        }
    }

    /**
     * Set by callers to run once the service binder arrives; it is invoked before the emit
     * callbacks are attached.
     */
    var onServiceCreated: (() -> Unit)? = null

    //подключение к сервису
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // The cast assumes the binder comes from OutGoCallService.LocalBinder; any other
            // binder throws ClassCastException.
            callService = (service as OutGoCallService.LocalBinder).getService()
            onServiceCreated?.invoke()

            // Attaches the activity's handlers so that service events reach the ViewModel.
            callService?.emitCallConnecting = callConnecting
            callService?.emitCallConfirmed = callConfirmed
            callService?.emitCallDisconnected = callDisconnected
            callService?.emitCallMessage = callMessage


        }

        override fun onServiceDisconnected(className: ComponentName?) {
            callService = null
        }
    }

    /**
     * postValue lets these run from any thread; each callback posts a fixed status code to
     * callStatus.
     */
    private val callConnecting: () -> Unit = {
        callingViewModel.callStatus.postValue(4)
    }
    private val callConfirmed: () -> Unit = {
        callingViewModel.callStatus.postValue(5)
    }
    /**
     * Finishing here leads to onDestroy, which unbinds the service and unregisters the receiver.
     */
    private val callDisconnected: () -> Unit = {
        callingViewModel.callStatus.postValue(6)
        finish()
    }

    private val callMessage: (String) -> Unit = {
        callingViewModel.callMessage.postValue(it)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.CallTheme)

        // An enabled callback with an empty handler makes the back button do nothing during a
        // call.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //Не обрабатывается
            }
        })

        val phone = intent.getStringExtra(CONTACT_PHONE)
        val name = intent.getStringExtra(CONTACT_NAME)
        val photo = intent.getStringExtra(CONTACT_PHOTO)
        val callType = intent.getStringExtra(CALL_TYPE)
        val isOurAbonent = intent.getBooleanExtra(IS_OUR_ABONENT, false)

        // Without a phone or call type the activity finishes before callingViewModel exists;
        // onDestroy relies on that through its isInitialized check.
        if (phone == null || callType == null) {
            Log.d("Call", "required phone number and call type")
            finish()
            return
        } else {
            val viewModelFactory = CallingViewModel.Factory(application, phone)
            callingViewModel =
                ViewModelProvider(this, viewModelFactory)[CallingViewModel::class.java]

            // startService keeps the service running apart from the binding made later in
            // doBindService.
            startService(
                OutGoCallService.newIntent(
                    this,
                    phone,
                    callType,
                    isOurAbonent,
                    callType,
                    name,
                    photo
                )
            )
        }

        powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // The lock is created only for non-"LIFE_VIDEO" calls, so onResume and onPause test the
        // same condition before touching this lateinit field.
        if (intent.getStringExtra(CALL_TYPE) != "LIFE_VIDEO") lock =
            powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "megafon.life.tj:wakelock")


        _binding = ActivityCallingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHost =
            supportFragmentManager.findFragmentById(R.id.calling_nav_host) as NavHostFragment
        navController = navHost.navController

        // Needs navController, so it must follow the NavHostFragment lookup.
        setupNavGraphArgs()
        doBindService()

        val filter = IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        registerReceiver(receiver, filter)

        // A fragment result of "OK" opens this app's details page in system settings; "CANCEL" and
        // other answers do nothing.
        supportFragmentManager.setFragmentResultListener(
            CALLING_ACTIVITY,
            this
        ) { requestKey, bundle ->
            if (requestKey == CALLING_ACTIVITY) {
                bundle.getString("answer_key")?.let {
                    when (it) {
                        "OK" -> {
                            val intent = Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                data = Uri.fromParts("package", packageName, null)
                            }
                            startActivity(intent)
                        }
                        "CANCEL" -> {
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (intent.getStringExtra(CALL_TYPE) != "LIFE_VIDEO"){
            if (!lock.isHeld) {
                // The timeout is 10 × 60 × 1000 = 600,000 ms (10 minutes), unless onPause releases
                // the lock sooner.
                lock.acquire(10 * 60 * 1000L)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (intent.getStringExtra(CALL_TYPE) != "LIFE_VIDEO"){
            if (lock.isHeld) {
                lock.release()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Returns early when onCreate finished before the ViewModel was built, so the service is
        // never unbound and the never-registered receiver is never unregistered.
        if (!::callingViewModel.isInitialized) return
        doUnbindService()
        unregisterReceiver(receiver)
        supportFragmentManager.clearFragmentResult(CALLING_ACTIVITY)
    }

    /**
     * Does nothing until the service is bound, because callService is still null then.
     */
    fun hangupCall() {
        callService?.hangupCall()
    }

    fun manageDTMF(digit: String) {
        callService?.manageDTMF(digit)
    }


    /**
     * Passes the same extras as start arguments to whichever fragment the graph opens first.
     */
    private fun setupNavGraphArgs() {
        val phone = intent.getStringExtra(CONTACT_PHONE)
        val name = intent.getStringExtra(CONTACT_NAME)
        val photo = intent.getStringExtra(CONTACT_PHOTO)
        val callType = intent.getStringExtra(CALL_TYPE)

        if (phone != null && callType != null) {
            val arguments = Bundle().apply {
                putString(CONTACT_PHONE, phone)
                putString(CONTACT_NAME, name)
                putString(CONTACT_PHOTO, photo)
                putString(CALL_TYPE, callType)
            }

            val graph =
                navController.navInflater.inflate(R.xml.calling_nav_graph).apply {
                    Log.e("TAG", "setupNavGraphArgs: $callType")
                    // "LIFE_VIDEO" starts at the video-calling fragment; every other type starts
                    // at the regular calling fragment.
                    setStartDestination(if (callType == "LIFE_VIDEO") R.id.videoCallingFragment else R.id.callingFragment)
                }
            navController.setGraph(graph, arguments)
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; the flag lets doUnbindService
     * unbind at most once.
     */
    private fun doBindService() {
        bindService(Intent(this, OutGoCallService::class.java), serviceConnection, BIND_AUTO_CREATE)
        callingViewModel.serviceHasBeenBound = true
    }

    private fun doUnbindService() {
        if (callingViewModel.serviceHasBeenBound) {
            unbindService(serviceConnection)
            callingViewModel.serviceHasBeenBound = false
        }
    }

    /**
     * Keys shared by newIntent, onCreate and setupNavGraphArgs; they must match for the extras to
     * be found.
     */
    companion object {
        private const val CALLING_ACTIVITY = "calling_activity"

        private const val IS_OUR_ABONENT = "is_our"
        private const val CALL_TYPE = "callType"

        private const val CONTACT_PHONE = "phone"
        private const val CONTACT_NAME = "name"
        private const val CONTACT_PHOTO = "photo"

        /**
         * @param  context контекст
         * @param  phone телефон абонента
         * @param  name имя пользователя
         * @param  photo фото пользователя
         * @param  callType тип звонка  @CallingType
         * @param  isOurAbonent  звонок внутристанционный или нет
         *
         * @return Intent
         **/

        fun newIntent(
            context: Context, phone: String, name: String? = null, photo: String? = null,
            callType: CallingType, isOurAbonent: Boolean
        ) = Intent(context, CallingActivity::class.java).apply {
            putExtra(CONTACT_PHONE, phone)
            putExtra(CONTACT_NAME, name)
            putExtra(CONTACT_PHOTO, photo)
            // The enum's name is stored, and the activity compares this string with "LIFE_VIDEO".
            putExtra(CALL_TYPE, callType.name)
            putExtra(IS_OUR_ABONENT, isOurAbonent)
        }
    }
}
