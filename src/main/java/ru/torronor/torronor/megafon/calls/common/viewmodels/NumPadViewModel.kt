/*
 * Holds the number pad's state: the number typed so far, and the other party's phone from the last
 * history call returned by CallsRepository.
 */
package ru.torronor.torronor.megafon.calls.common.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository

class NumPadViewModel(application: Application) : AndroidViewModel(application) {

    private val callsRepository = CallsRepository(application)

    val enteredPhone = MutableLiveData<String?>(null)

    val lastUsedPhone = MutableLiveData<String?>(null)

    fun findLastUsedPhone() {
        viewModelScope.launch(Dispatchers.IO) {
            val lastHistoryCall = callsRepository.getLastHistoryCall()
            // postValue is used because this runs on an IO thread. With no history row,
            // lastUsedPhone keeps its old value.
            lastHistoryCall?.let { lastUsedPhone.postValue(lastHistoryCall.abonentPhone) }
        }
    }
}
