/*
 * Drives the audio routing and caller label for an outgoing call screen. Initialization switches
 * the AudioManager to communication mode with the earpiece and microphone on, registers a headset
 * provider, and starts Bluetooth SCO if a headset profile is connected. onCleared undoes this and
 * restores the mode captured before initialization. Each toggle sets a LiveData field
 * (currentAudioMode, bluetoothEnabled, currentMicrophoneMode) next to the matching AudioManager
 * call, so observers see the routing that was applied. On an IO coroutine, the caller label comes
 * from a contact whose normalized number matches the dialed one, or else the raw number.
 */
package ru.torronor.torronor.megafon.calls.outgoing_call

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.calls.data.models.Contact
import ru.torronor.torronor.megafon.calls.enums.MicrophoneMode
import ru.torronor.torronor.megafon.calls.headset_providers.HeadsetStateProvider
import ru.torronor.torronor.megafon.utills.getContacts

class CallingViewModel(
    private val application: Application,
    private val phone: String
) : ViewModel() {

    var serviceHasBeenBound = false

    val audioManager =
        application.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    val currentAudioMode = MutableLiveData(AudioManager.MODE_NORMAL)

    val currentMicrophoneMode = MutableLiveData(MicrophoneMode.ON)

    val callStatus = MutableLiveData(4)

    val callMessage = MutableLiveData<String?>(null)

    val callerPhoneOrName = MutableLiveData<String?>(null)
    val callerImageUri = MutableLiveData<String?>(null)
    /**
     * Passed to the headset provider. Plugging in forces communication mode with the speaker off,
     * and unplugging changes nothing here.
     */
    private val onHeadSetPlugged = { plugged: Boolean ->
        if (plugged) {
            currentAudioMode.value = AudioManager.MODE_IN_COMMUNICATION
            audioManager.isSpeakerphoneOn = false
        }
    }

    private val bluetoothManager =
        application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    private val bluetoothAdapter: BluetoothAdapter? = bluetoothManager.adapter

    val bluetoothEnabled = MutableLiveData(false)

    /**
     * Property initializers run in textual order, so this reads the system mode before the init
     * block below overwrites it. onCleared restores this value.
     */
    var defaultAudioMode = audioManager.mode

    private var headsetStateProvider: HeadsetStateProvider? = null

    /**
     * Set only in init, for a headset connected when the model is created. Both toggles use it to
     * decide whether to touch SCO.
     */
    var bluetoothConnectedToDevice = false

    init {
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION // Ра́жим разгово́рного свя́зи AudioManager.MODE_IN_COMMUNICATION
        currentAudioMode.value = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isSpeakerphoneOn = false
        audioManager.isMicrophoneMute = false

        headsetStateProvider = HeadsetStateProvider(application.applicationContext,audioManager)
        headsetStateProvider?.headSetPlugged = onHeadSetPlugged
        // Applies the same routing as the callback for the state reported when the provider is
        // created.
        if (headsetStateProvider?.getHeadsetState() == true) {
            currentAudioMode.value = AudioManager.MODE_IN_COMMUNICATION
            audioManager.isSpeakerphoneOn = false
        }

        if (isBluetoothDeviceConnected()) {
            audioManager.startBluetoothSco()
            bluetoothEnabled.value = true
            bluetoothConnectedToDevice = true
        }

        // Without READ_CONTACTS the raw number is shown at once and no lookup runs.
        if (isReadContactGranted())
            findContactByNumber()
        else {

            callerPhoneOrName.value = phone
        }
    }

    override fun onCleared() {
        super.onCleared()


        audioManager.isSpeakerphoneOn = false
        audioManager.isMicrophoneMute = false
        audioManager.stopBluetoothSco()
        audioManager.mode = defaultAudioMode
        currentAudioMode.value = defaultAudioMode
        headsetStateProvider?.unregister()
        headsetStateProvider = null
    }




    /**
     * Communication mode switches to normal mode with the speaker on and pauses SCO. Normal mode
     * switches back to the earpiece and resumes SCO. Any other mode value leaves everything as it
     * is.
     */
    fun toggleAudioSpeakerMode() {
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
            else -> {

            }
        }

    }

    /**
     * Reads the live isBluetoothScoOn rather than bluetoothEnabled, so the flip follows the system
     * state. It does nothing unless a headset was connected at creation.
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
     * Unlike the toggles, this starts SCO without checking bluetoothConnectedToDevice.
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
     * The else branch covers a null value and changes nothing.
     */
    fun toggleMicrophoneMode() {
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
     * The adapter is null on devices without Bluetooth. Only the HEADSET profile is checked.
     */
    private fun isBluetoothDeviceConnected() =
        (bluetoothAdapter != null &&
                bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) ==
                BluetoothProfile.STATE_CONNECTED)

    private fun findContactByNumber() {
        viewModelScope.launch(Dispatchers.IO) {
            // Sorting by trimmed, lowercased name before distinctBy keeps the alphabetically first
            // contact for each phone. Example: the stored "8 (912) 345-67-89" normalizes to
            // "+79123456789" and strips to "79123456789". The dialed "89123456789" also gives
            // "79123456789", so the two match.
            val contact = getContacts()
                .map { normalizedByPhone(it) }
                .sortedBy { it.name.trim().lowercase() }
                .distinctBy { it.phone }
                .find {
                    (it.phone ?: "").trim()
                        .replace("+", "")
                        .replace(" ", "")
                        .replace("(", "")
                        .replace("-", "")
                        .replace(")", "") == getNormalizedPhone(phone)
                }


            // postValue is needed because this runs on an IO thread. The image is posted even when
            // null, which clears any previous value.
            if (contact?.name != null) {
                callerPhoneOrName.postValue(contact.name)
            } else {
                callerPhoneOrName.postValue(
                    phone
                )
            }
            callerImageUri.postValue(contact?.image)
        }

    }

    private fun isReadContactGranted() =
        application.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED


    /**
     * Separators are removed first, then the prefix rules apply. Nine digits such as "123456789"
     * become "+992123456789". Eleven digits starting with 8 swap the 8 for "+7". Twelve starting
     * with "992" gain a "+". Any other length keeps the original unstripped phone, which may be
     * null.
     */
    private fun normalizedByPhone(contact: Contact): Contact = Contact(
        id = contact.id,
        name = contact.name, image = contact.image,
        phone = (contact.phone ?: "").trim().replace(" ", "").replace("-", "").replace("(", "").replace(")", "").let {
                    when {
                        it.length == 9 -> "+992$it"
                        it.length == 11 && it.startsWith("8") -> it.substring(1).let { "+7$it" }
                        it.length == 12 && it.startsWith("992") -> "+$it"
                        else -> contact.phone
                    }
                }
    )

    /**
     * The prefix rules look at the raw string before separators are removed, so "8 912 345 67 89"
     * (15 characters) skips them and ends up as "89123456789". The final step drops "+", which
     * leaves digits only.
     */
    private fun getNormalizedPhone(phone: String) = phone.let {
                                when {
                                    it.length == 9 -> "+992$it"
                                    it.length == 11 && it.startsWith("8") -> it.substring(1).let { "+7$it" }
                                    it.length == 12 && it.startsWith("992") -> "+$it"
                                    else -> it
                                }
                            }.trim().replace(" ", "").replace("-", "").replace("(", "").replace(")", "").replace("+", "")

    /**
     * Adds "+" only to a "992" prefix followed by exactly nine characters. For example,
     * "992123456789" becomes "+992123456789", and any other input is returned unchanged.
     */
    private fun getReadablePhone(phone: String): String {


        if (phone.startsWith("992")){
            phone.substring(3).let {
                if (it.length == 9)
                return "+${phone}"
            }
            return phone
        } else {
            return phone
        }
    }



    /**
     * Needed because the ViewModel takes constructor arguments that the default provider cannot
     * supply.
     */
    class Factory(
        private val application: Application,
        private val phone: String
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CallingViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CallingViewModel(
                    application,
                    phone
                ) as T
            }
            // Requests for any class that CallingViewModel is not assignable to fail here.
            throw RuntimeException("Unknown view model class $modelClass")
        }

    }


}
