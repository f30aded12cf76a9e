/*
 * Backs an in-call screen. It shows the caller by contact name and image when contacts can be
 * read, and routes call audio between earpiece, speakerphone and Bluetooth SCO. It also mutes the
 * microphone and formats the call timer. The LiveData fields mirror the AudioManager changes each
 * method makes, and `bluetoothConnectedToDevice`, fixed in `init`, decides whether speaker
 * toggling also moves SCO. Instances are built through `Factory`, and `init` applies the headset
 * and Bluetooth state found at creation. `onCleared` undoes the audio changes and stops
 * `CallService`.
 */
package ru.torronor.torronor.megafon.calls.income_call

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.calls.data.models.Contact
import ru.torronor.torronor.megafon.calls.enums.MicrophoneMode
import ru.torronor.torronor.megafon.calls.headset_providers.HeadsetStateProvider
import ru.torronor.torronor.megafon.utills.contacts
import ru.torronor.torronor.megafon.utills.text.TextUtils

class IncomingCallViewModel(
    private val application: Application,
    private val idLabel: String,
    private val idIndex: String,
    private val caller: String
) : ViewModel() {

    var vibratorHasNotBeenUsed = true
    var serviceHasBeenBound = false

    private val audioManager: AudioManager =
        application.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Read before this class changes the mode, so `onCleared` can put back the mode that was
     * active before the call screen.
     */
    var lastAudioMode: Int = audioManager.mode

    /**
     * Holds which route is selected. `toggleSpeaker` uses `MODE_NORMAL` here to mean speakerphone
     * but only changes the speakerphone flag, not `audioManager.mode`.
     */
    val currentAudioMode: MutableLiveData<Int> =
        MutableLiveData(AudioManager.MODE_IN_COMMUNICATION)

    val currentMicrophoneMode: MutableLiveData<MicrophoneMode> =
        MutableLiveData(MicrophoneMode.ON)

    val currentTimerValue: MutableLiveData<Long> = MutableLiveData()
    val callStatus: MutableLiveData<Int> = MutableLiveData(4)
    val callMessage: MutableLiveData<String> = MutableLiveData(null)

    val callerPhoneOrName: MutableLiveData<String> = MutableLiveData(null)
    val callerImageUri: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * Only a plug-in event acts, forcing the earpiece or headset route. An unplug leaves the
     * current route and LiveData unchanged.
     */
    private val onHeadSetPlugged: (Boolean) -> Unit = { plugged ->
        if (plugged) {
            currentAudioMode.value = AudioManager.MODE_IN_COMMUNICATION
            audioManager.isSpeakerphoneOn = false
        }
    }
    private val bluetoothManager =
        application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    /**
     * Null where the device has no Bluetooth adapter, in which case `isBluetoothDeviceConnected`
     * returns false.
     */
    private val bluetoothAdapter: BluetoothAdapter? = bluetoothManager.adapter
    val bluetoothEnabled = MutableLiveData(false)
    private var headsetStateProvider: HeadsetStateProvider
    /**
     * Set only in `init`, so a headset connected after creation is not noticed by `toggleSpeaker`
     * or `toggleBluetoothHeadset`.
     */
    var bluetoothConnectedToDevice = false
    init {
        // Without READ_CONTACTS the raw number is shown at once. Otherwise the lookup runs on a
        // background coroutine, and `callerPhoneOrName` stays null until it posts a result.
        if (isReadContactGranted()) findContactByNumber() else callerPhoneOrName.value = caller
        headsetStateProvider =
            HeadsetStateProvider(application.applicationContext, audioManager).apply {
                headSetPlugged = onHeadSetPlugged
                // apply the headset state that is already present on creation
                if (getHeadsetState()) {
                    currentAudioMode.value = AudioManager.MODE_IN_COMMUNICATION
                    audioManager.isSpeakerphoneOn = false
                }
            }
        // A headset profile already connected at creation becomes the active route immediately.
        if (isBluetoothDeviceConnected()) {
            audioManager.startBluetoothSco()
            bluetoothEnabled.value = true
            bluetoothConnectedToDevice = true
        }
    }

    var isWakeLockTurnedOn = false


    /**
     * Reverses every audio change the methods may have made, so the next user of AudioManager does
     * not inherit speaker, mute, SCO or the communication mode.
     */
    override fun onCleared() {
        super.onCleared()

        audioManager.isSpeakerphoneOn = false
        audioManager.isMicrophoneMute = false
        audioManager.stopBluetoothSco()
        audioManager.mode = lastAudioMode
        headsetStateProvider.unregister()


        application.stopService(
            Intent(
                application.applicationContext,
                CallService::class.java
                )
        )
    }


    /**
     * Uses `postValue`, so it may be called off the main thread, but observers see the new mode
     * only after the main thread runs.
     */
    fun setAudioModeInCommunication() {
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        currentAudioMode.postValue(AudioManager.MODE_IN_COMMUNICATION)
    }

    /**
     * With no `else` branch, a null or any other mode value does nothing. Example: from
     * `MODE_IN_COMMUNICATION` with a Bluetooth device, speaker turns on and SCO stops; toggling
     * again restores SCO.
     */
    fun toggleSpeaker() {
        when (currentAudioMode.value) {
            AudioManager.MODE_IN_COMMUNICATION -> {
                currentAudioMode.value = AudioManager.MODE_NORMAL
                audioManager.isSpeakerphoneOn = true
                if (bluetoothConnectedToDevice) {
                    audioManager.stopBluetoothSco()
                    bluetoothEnabled.value = false
                }
            }
            AudioManager.MODE_NORMAL -> {
                currentAudioMode.value = AudioManager.MODE_IN_COMMUNICATION
                audioManager.isSpeakerphoneOn = false
                if (bluetoothConnectedToDevice) {
                    audioManager.startBluetoothSco()
                    bluetoothEnabled.value = true
                }
            }
        }
    }

    /**
     * Decides from the real `isBluetoothScoOn` rather than `bluetoothEnabled`, so the LiveData is
     * resynced to the actual SCO state. It does nothing when no device was connected at creation.
     */
    fun toggleBluetoothHeadset() {
        if (bluetoothConnectedToDevice) {
            audioManager.isSpeakerphoneOn = false
            currentAudioMode.value = AudioManager.MODE_IN_COMMUNICATION
            if (audioManager.isBluetoothScoOn) {
                audioManager.stopBluetoothSco()
                bluetoothEnabled.value = false
            } else {
                audioManager.startBluetoothSco()
                bluetoothEnabled.value = true
            }
        }
    }

    /**
     * Unlike the toggles, it does not check `bluetoothConnectedToDevice` and always starts SCO.
     */
    fun activateBluetooth() {
        audioManager.isSpeakerphoneOn = false
        currentAudioMode.value = AudioManager.MODE_IN_COMMUNICATION

        audioManager.startBluetoothSco()
        bluetoothEnabled.value = true
    }

    fun inactiveBluetooth() {
        audioManager.stopBluetoothSco()
        bluetoothEnabled.value = false
    }

    /**
     * A null mode falls into `else` and leaves the mute state alone.
     */
    fun toggleMicrophone() {
        when (currentMicrophoneMode.value) {
            MicrophoneMode.ON -> {
                currentMicrophoneMode.value = MicrophoneMode.OFF
                audioManager.isMicrophoneMute = true
            }
            MicrophoneMode.OFF -> {
                currentMicrophoneMode.value = MicrophoneMode.ON
                audioManager.isMicrophoneMute = false
            }
            else -> {}
        }
    }

    /**
     * Reads the duration as a point in time through Calendar fields in the default time zone,
     * where `HOUR` is the 0–11 field. Example in a UTC zone: 65000 ms gives hours "00", minutes
     * "01", seconds "05", returned as "01:05" because the hour part is dropped when zero.
     */
    fun getReadableTimerValue(timeInMillis: Long): String {
        val date = Calendar.getInstance().apply {
            this.timeInMillis = timeInMillis
        }
        var hours = date[Calendar.HOUR].toString()
        var minutes = date[Calendar.MINUTE].toString()
        var seconds = date[Calendar.SECOND].toString()
        if (TextUtils.isSingleChar(hours)) hours = "0$hours"
        if (TextUtils.isSingleChar(minutes)) minutes = "0$minutes"
        if (TextUtils.isSingleChar(seconds)) seconds = "0$seconds"
        return if (hours != "00") "$hours:$minutes:$seconds" else "$minutes:$seconds"
    }

    /**
     * Checks only the HEADSET profile, so Bluetooth devices on other profiles count as not
     * connected.
     */
    private fun isBluetoothDeviceConnected(): Boolean =
        bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED

    class Factory(
        private val application: Application,
        private val idLabel: String,
        private val idIndex: String,
        private val caller: String
    ) : ViewModelProvider.Factory {
        /**
         * Any requested class that `IncomingCallViewModel` is not assignable to ends in a
         * `RuntimeException`.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(IncomingCallViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return IncomingCallViewModel(
                    application,
                    idLabel,
                    idIndex,
                    caller
                    ) as T
            }
            throw RuntimeException("Unknown view model class $modelClass")
        }
    }

    /**
     * Runs on the IO dispatcher and therefore posts its results. Every contact's phone is
     * normalized and then stripped of spaces, '+', brackets and dashes. The first one equal to the
     * normalized caller wins. With no match, the raw caller is shown and the image is posted as
     * null.
     */
    private fun findContactByNumber() = viewModelScope.launch(Dispatchers.IO) {
        val contact = contacts.map { contact -> contact.normalizedByPhone() }.firstOrNull {
            it.phone.trim().replace("+", "").replace(" ", "").replace("(", "")
                .replace("-", "").replace(")", "") ==
                    caller.getNormalizedPhone()
        }
        if (contact?.name != null) callerPhoneOrName.postValue(contact.name)
        else callerPhoneOrName.postValue(caller)
        callerImageUri.postValue(contact?.image)
    }

    /**
     * Example: "8 (912) 345-67-89" strips to "89123456789", which has 11 digits and starts with 8,
     * giving "+79123456789". Nine digits get "+992" prepended, and 12 digits starting with "992"
     * get "+". Any other length keeps the original formatted phone.
     */
    private fun Contact.normalizedByPhone(): Contact {
        val trimmedPhone = phone.trim().replace(" ", "")
            .replace("-", "").replace("(", "").replace(")", "").replace("+", "")
        var normalizedPhone = phone ?: ""
        when {
            trimmedPhone.length == 9 -> {
                normalizedPhone = "+992$trimmedPhone"
            }
            trimmedPhone.length == 11 && trimmedPhone.startsWith("8") -> {
                trimmedPhone.substring(1).let {
                    normalizedPhone = "+7$it"
                }
            }
            trimmedPhone.length == 12 && trimmedPhone.startsWith("992") -> {
                normalizedPhone = "+$trimmedPhone"
            }
        }
        return Contact(id, name, normalizedPhone, image)
    }

    /**
     * Length rules are applied to the caller string as given, before stripping, so a formatted
     * caller keeps its own digits. Example: "912345678" becomes "+992912345678", then
     * "992912345678" after stripping.
     */
    private fun String.getNormalizedPhone(): String {
        val normalizedPhone = when {
            length == 9 -> {
                "+992$this"
            }
            length == 11 && startsWith("8") -> {
                substring(1).let {
                    "+7$it"
                }
            }
            length == 12 && startsWith("992") -> {
                "+$this"
            }
            else -> {
                this
            }
        }
        // digits only, so it can be compared with the stored contact phones
        return normalizedPhone.trim().replace(" ", "")
            .replace("-", "").replace("(", "").replace(")", "").replace("+", "")
    }

    /**
     * Uses `checkCallingOrSelfPermission`, which for code running in the app's own process
     * reflects the app's own grant.
     */
    private fun isReadContactGranted(): Boolean =
        application.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) ==
                PackageManager.PERMISSION_GRANTED


    private fun String.getReadablePhone(): String {
        return if (this.startsWith("992") && this.substring(3).length == 9) {
            "+$this"
        } else this
    }
}
