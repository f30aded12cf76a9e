/*
 * Shows a call screen that can appear over the lock screen and binds to CallService to relay its
 * call events into IncomingCallViewModel. onCreate reads the intent extras and builds the view
 * model, finishing early if idIndex, idLabel or caller is missing. It then sets the window flags,
 * binds the service and registers a Bluetooth connection receiver. When the service connects, the
 * activity installs its lambdas as the service's emit callbacks, copies the service's current
 * timer and last call state into the view model, and only then sets the navigation graph.
 * onDestroy undoes the binding and the receiver only when onCreate got past the early return.
 */
package ru.torronor.torronor.megafon.calls.income_call

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.app.KeyguardManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import ru.torronor.torronor.megafon.main.main_app.BaseActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.enums.CallStatus
import ru.torronor.torronor.megafon.databinding.ActivityIncomingcallBinding

class IncomingCallActivity : BaseActivity() {

    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected, which is why every
     * call on it uses a safe call.
     */
    private var callService: CallService? = null
    /**
     * Assigned in onCreate only when the required extras are present, so onDestroy checks
     * isInitialized before using it.
     */
    lateinit var incomingCallViewModel: IncomingCallViewModel

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // The cast succeeds only for the in-process LocalBinder that CallService returns.
            callService = (service as CallService.LocalBinder).getService()

            isServiceCreated.value = true

            Log.e("TAG", "onServiceConnected: ")
            callService?.emitCallIncome = callIncome
            callService?.emitCallConnecting = callConnecting
            callService?.emitCallConfirmed = callConfirmed
            callService?.emitCallDisconnected = callDisconnected
            callService?.emitNewTimerValue = emitNewTimerValue

            // Seeds the view model with the service's current values, so a screen opened mid-call
            // shows the present timer and state rather than defaults.
            callService?.apply {
                incomingCallViewModel.currentTimerValue.value = currentTimerValue
                incomingCallViewModel.callStatus.value = lastCallState
            }

            callService?.emitCallMessage = callMessage

            // The graph is set after the callbacks and state are in place, so its first screen
            // finds the view model already filled from the service.
            setupNavGraphArgs()
        }

        // Detaches the callbacks so the service stops calling into this activity. doUnbindService
        // also calls this by hand, because unbindService does not trigger it.
        override fun onServiceDisconnected(className: ComponentName?) {
            callService?.emitCallIncome = null
            callService?.emitCallConnecting = null
            callService?.emitCallConfirmed = null
            callService?.emitCallDisconnected = null
            callService?.emitNewTimerValue = null
            callService?.emitCallMessage = null

            callService = null
        }
    }


    /**
     * postValue lets these callbacks run on any thread, and the value reaches observers on the
     * main thread later.
     */
    private val callIncome:  () -> Unit = {
        incomingCallViewModel.callStatus.postValue(2)
    }
    private val callConnecting:  () -> Unit = {
        incomingCallViewModel.callStatus.postValue(4)
    }
    private val callConfirmed:  () -> Unit = {
        incomingCallViewModel.callStatus.postValue(5)
        incomingCallViewModel.setAudioModeInCommunication()
    }
    /**
     * The posted status is applied asynchronously, so finish() may begin before observers see it.
     */
    private val callDisconnected:  () -> Unit = {
        incomingCallViewModel.callStatus.postValue(6)
        this@IncomingCallActivity.finish()
    }
    private val emitNewTimerValue:  (timerValue: Long) -> Unit = {
        incomingCallViewModel.currentTimerValue.postValue(it)
    }

    private val callMessage:  (message: String) -> Unit = {
        incomingCallViewModel.callMessage.postValue(it)
    }

    /**
     * Set to true on connect and never reset when the service disconnects.
     */
    var isServiceCreated = MutableLiveData<Boolean>(false)

    fun getService() = callService

    private var _binding: ActivityIncomingcallBinding? = null
    /**
     * Throws if read before onCreate inflates the layout.
     */
    private val binding get() = _binding!!

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setTheme(R.style.CallTheme)

        // An enabled callback that does nothing consumes every Back press, so Back cannot leave
        // the call screen.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back navigation is ignored on this screen
                }
            })

        val phone = intent.getStringExtra(PHONE)
        val idLabel = intent.getStringExtra(ID_LABEL)
        val idIndex = intent.getStringExtra(ID_INDEX)
        val caller = intent.getStringExtra(CALLER)

        // Returning right after finish() skips binding and receiver registration, and onDestroy
        // relies on that.
        if (idIndex == null || idLabel == null || caller == null) {
            Log.e("Call", "required idIndex and idLabel")
            finish()
            return

        } else {
            incomingCallViewModel = ViewModelProvider(
                this,
                IncomingCallViewModel.Factory(application, idLabel, idIndex, caller)
            )[IncomingCallViewModel::class.java]
        }

        _binding = ActivityIncomingcallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Above API 27 the activity-level methods and requestDismissKeyguard are used. Older
        // versions get the same effect through window flags.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }

        // Must run after the view model exists, because doBindService writes serviceHasBeenBound
        // on it.
        doBindService()

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.income_calling_nav_host) as NavHostFragment
        navController = navHostFragment.navController

        // Unregistered in onDestroy under the same view-model check, which matches because this
        // line runs only after the early return.
        registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED))

        // An "OK" under answer_key opens this app's system settings page. "CANCEL" or any other
        // value does nothing.
        supportFragmentManager.setFragmentResultListener(
            INCOMING_CALL_ACTIVITY,
            this
        ) { requestKey, bundle ->
            when (requestKey) {

                INCOMING_CALL_ACTIVITY -> {
                    when (bundle.getString("answer_key")) {
                        "CANCEL" -> {}
                        "OK" -> {
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    data =
                                        Uri.fromParts("package", packageName, null)
                                }
                            startActivity(intent)
                        }
                    }
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this check, an activity that finished early would unregister a receiver it never
        // registered, and unregisterReceiver throws in that case.
        if (!::incomingCallViewModel.isInitialized) return
        doUnbindService()

        unregisterReceiver(receiver)
    }

    /**
     * Does nothing if the service has not connected yet.
     */
    fun answerCall() {
        Log.e("TAG", "answerCall: $callService")
        callService?.answerCall()
    }


    fun hangupCall() {
        callService?.hangupCall()
    }

    // Follows the Bluetooth connection state
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        // A missing extra yields ERROR. Only the connected and disconnected states change
        // anything; other states are ignored.
        override fun onReceive(context: Context?, intent: Intent) {
            val state: Int =
                intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.ERROR)
            when (state) {
                BluetoothAdapter.STATE_CONNECTED -> {
                    incomingCallViewModel.bluetoothConnectedToDevice = true
                    incomingCallViewModel.activateBluetooth()
                }
                BluetoothAdapter.STATE_DISCONNECTED -> {
                    incomingCallViewModel.bluetoothConnectedToDevice = false
                    incomingCallViewModel.inactiveBluetooth()
                }
            }
        }
    }

    fun toggleAudioSpeakerMode() {
        incomingCallViewModel.toggleSpeaker()
    }

    fun toggleMicrophoneMode() {
        incomingCallViewModel.toggleMicrophone()
    }


    private lateinit var navController: NavController

    /**
     * Reads the extras again from the current intent. The caller value is passed under the PHONE
     * key, and the graph is only set when it is non-null.
     */
    private fun setupNavGraphArgs() {
        val phone = intent.getStringExtra(PHONE)
        val uri = intent.getStringExtra(CALLER)
        val callStatus = intent.getStringExtra(CALL_STATUS)
        val isAutoAnswer = intent.getBooleanExtra(AUTO_ANSWER, false)

        if (uri != null) {
            val args = Bundle()
            args.putString(PHONE, uri)
            args.putString(CALL_STATUS, callStatus)
            args.putBoolean(AUTO_ANSWER, isAutoAnswer)
            navController.setGraph(R.xml.income_calling_nav_graph, args)

            if (callStatus != null) {
                // Matches the enum name that newIntent stores under CALL_STATUS.
                if (callStatus == "ON_GOING") {
                    incomingCallViewModel.isWakeLockTurnedOn = true
                }
            }
        }
    }

    /**
     * The bound flag lives in the view model, so it survives configuration changes.
     */
    private fun doBindService() {
        bindService(Intent(this, CallService::class.java), serviceConnection, BIND_AUTO_CREATE)
        incomingCallViewModel.serviceHasBeenBound = true
    }

    private fun doUnbindService() {
        if (incomingCallViewModel.serviceHasBeenBound) {
            // Each activity instance has its own lambda, so this reference check clears the
            // callbacks only if this instance's callbacks are still installed. Callbacks that
            // another instance has installed since are left in place.
            if (callService?.emitCallDisconnected == callDisconnected) serviceConnection.onServiceDisconnected(null)
            unbindService(serviceConnection)
            incomingCallViewModel.serviceHasBeenBound = false
        }
    }


    companion object {
        private const val INCOMING_CALL_ACTIVITY = "incoming_call_activity"
        const val PHONE = "phone"
        const val ID_LABEL = "id_label"
        const val ID_INDEX = "id_index"
        const val CALLER = "caller"
        const val CALL_STATUS = "callStatus"
        const val IS_BACK_STACK_VIDEO = "is_back_stack_video"
        const val AUTO_ANSWER = "autoAnswer"

        fun newIntent(
            context: Context,
            phone: String,
            idIndex: String,
            idLabel: String,
            caller: String,
            callStatus: CallStatus,
            isAutoAnswer: Boolean = false
        ) =
            Intent(context, IncomingCallActivity::class.java).apply {
                // If an instance is already in the task, the activities above it are cleared
                // before this intent is delivered.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(PHONE, phone)
                putExtra(ID_INDEX, idIndex)
                putExtra(ID_LABEL, idLabel)
                putExtra(CALLER, caller)
                // Stored as the enum's name string, which setupNavGraphArgs later compares as
                // plain text.
                putExtra(CALL_STATUS, callStatus.name)
                putExtra(AUTO_ANSWER, isAutoAnswer)
            }
    }
}
