/*
 * Builds up the DTMF symbols pressed during a call into one LiveData string, which stays null
 * until the first key.
 */
package ru.torronor.torronor.megafon.calls.outgoing_call

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ManageDtmfViewModel : ViewModel() {

    private val _dtmfValue = MutableLiveData<String?>(null)
    val dtmfValue: MutableLiveData<String?> get() = _dtmfValue

    fun addDigitToDtmfValue(digit: String) {
        val currentValue = _dtmfValue.value

        // For example, pressing "1" then "#" gives "1" and then "1#".
        if (currentValue == null) {
            _dtmfValue.value = digit
        } else {
            _dtmfValue.value = currentValue + digit
        }
    }
}
