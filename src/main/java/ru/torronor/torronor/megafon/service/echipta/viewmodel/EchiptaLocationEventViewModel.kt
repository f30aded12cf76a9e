/*
 * Fetches the events of one location on the IO dispatcher and reports the outcome through three
 * LiveData fields, which observers read together. getLocationEventById posts IN_PROCESS, then
 * either the list or the error message, and FINISHED last, so the status changes bracket each
 * request.
 */
package ru.torronor.torronor.megafon.service.echipta.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaLocationEvent
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class EchiptaLocationEventViewModel (application: Application) : AndroidViewModel(application) {

    private val serviceRepository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val locationEventByIdResponse: MutableLiveData<List<EchiptaLocationEvent>> = MutableLiveData()
    val locationEventByIdReqStatus: MutableLiveData<ReqStatus> = MutableLiveData(null)
    val locationEventByIdErrorMessage: MutableLiveData<String> = MutableLiveData(null)

    /**
     * This class never writes it; it only holds the event chosen by whoever shares this view
     * model.
     */
    var selectedLocationEvent: MutableLiveData<EchiptaLocationEvent> = MutableLiveData()

    fun getLocationEventById(locationId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            locationEventByIdReqStatus.postValue(ReqStatus.IN_PROCESS)
            // A missing stored token is sent as an empty string rather than skipping the call.
            val response = serviceRepository.getLocationEventById(encryptedPrefs.token ?: "", locationId)
            if(response.data != null) {
                locationEventByIdResponse.postValue(response.data)
                locationEventByIdErrorMessage.postValue(null)
            } else {
                // Posting null clears a list left by an earlier call, so a failure shows no stale
                // events.
                locationEventByIdResponse.postValue(null)
                locationEventByIdErrorMessage.postValue(response.errorMessage)
            }

            locationEventByIdReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

}
