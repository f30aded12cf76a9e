/*
 * Loads the devices linked to the account and removes one of them. Each repository call runs on
 * the IO dispatcher, and results are published through LiveData with postValue. Loading and
 * removal each have their own status and error pair: the status goes IN_PROCESS, then FINISHED,
 * and a null error means success.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.devices

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.personal_cab.data.models.devices.Device
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class DevicesViewModel(application: Application):AndroidViewModel(application) {
    private val personalCabRepository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    private val _devices = MutableLiveData<List<Device>>()
    val devices : LiveData<List<Device>> = _devices

    val requestStatus = MutableLiveData<ReqStatus>()
    val requestError = MutableLiveData<String>()

    val selectedDevice = MutableLiveData<Device>()
    val currentDevice = MutableLiveData<Device>()

    val removingReqStatus = MutableLiveData<ReqStatus>()
    val removingError = MutableLiveData<String>()

    //Получение списка подключенных к аккаунту устройств
    fun requireDevices(referrer:String){
        // This runs off the main thread, so every update uses postValue. A missing token is sent
        // as an empty string instead of the request being skipped.
        viewModelScope.launch(Dispatchers.IO) {
            requestStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.getToken() ?: ""
            val response = personalCabRepository.getDevices(token,referrer)
            // Success depends only on non-null data. On failure, the previous list and current
            // device keep their last posted values.
            if (response.data != null) {
                _devices.postValue(response.data)
                // Picks the first device flagged current. For example, flags [false, true, true]
                // select the second device, and no flagged device posts null.
                val currentDevice = response.data?.firstOrNull{it.current}
                this@DevicesViewModel.currentDevice.postValue(currentDevice)
                requestError.postValue(null)
            } else {
                requestError.postValue(response.errorMessage)
            }

            // FINISHED is posted after the result on both paths, so observers that react to it can
            // then read the error field.
            requestStatus.postValue(ReqStatus.FINISHED)
        }
    }

    //Удаление подключенного к аккаунту устройства
    fun removeDevices(tokenToRemove:String? = null,referrer:String){
        // tokenToRemove defaults to null and is passed to the repository unchanged. The device
        // list is not reloaded by this method.
        viewModelScope.launch(Dispatchers.IO) {
            removingReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.getToken() ?: ""
            val response = personalCabRepository.removeDevice(token,referrer,tokenToRemove)
            // Any non-null data body counts as success and clears an earlier removal error.
            if (response.data != null) {
                removingError.postValue(null)
            } else {
                removingError.postValue(response.errorMessage)
            }

            removingReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
