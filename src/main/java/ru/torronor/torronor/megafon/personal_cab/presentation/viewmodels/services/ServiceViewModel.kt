/*
 * Loads the user's connected services, the accessible services and the accessible packs for a
 * personal cabinet screen, and turns packs and services on or off. Each load runs on the IO
 * dispatcher and follows the same order. It posts IN_PROCESS, then posts either the data with a
 * null error or only the error message, then posts FINISHED, so observers see the status bracket
 * the result. Every repository call takes the token from encrypted prefs, with an empty string
 * when none is stored. The turn-on overloads that take no referrer write into one shared state
 * flow, which resetPackTurnOnOffResult returns to Inactive; the suspend overloads return their
 * response to the caller instead.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.AccessiblePack
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.AccessiblePacksRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.service.AccessibleServices
import ru.torronor.torronor.megafon.personal_cab.data.models.service.Service
import ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ServiceViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: PersonalCabRepository = PersonalCabRepository()
    private val encryptedPrefs: EncryptedPrefs = EncryptedPrefs
        .getInstance(application)
    val userServices: MutableLiveData<ServiceRoot> = MutableLiveData()
    val userServicesRequestStatus = MutableLiveData<ReqStatus>()
    val userServiceErrorMessage = MutableLiveData<String>()
    val selectedServiceToTurnOff = MutableLiveData<Service>()
    val accessibleServices = MutableLiveData<MutableList<MutableList<AccessibleServices>>>()
    val accessibleServiceReqStatus = MutableLiveData<ReqStatus>()
    val accessibleServiceErrorMessage = MutableLiveData<String>()
    val packsRoot: MutableLiveData<AccessiblePacksRoot> = MutableLiveData()
    val packsRequestStatus = MutableLiveData<ReqStatus>()
    val packsRootErrorMessage = MutableLiveData<String>()
    val selectedPack = MutableLiveData<AccessiblePack>()
    /**
     * Holds a chosen service between screens; within this class it is cleared only by
     * resetPackTurnOnOffResult.
     */
    var  selectedService: ServiceV2? = null

    /**
     * One flow is shared by both pack and service turn-on, so it shows the most recent emission
     * from whichever collection wrote last; it starts as Inactive.
     */
    private val _packServiceTurnOnOffResult =
        MutableStateFlow<Resource<DataResponse<ItemResponse>>>(Resource.Inactive())
    val packServiceTurnOnOffResult = _packServiceTurnOnOffResult.asStateFlow()

    fun requestUserServices(referrer: String){
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread, where LiveData.setValue
            // would throw.
            userServicesRequestStatus.postValue(ReqStatus.IN_PROCESS)
            val userServicesResponse = repository.getUserServices(encryptedPrefs.token?:"", referrer)
            // On failure userServices is left alone, so observers keep the last successful list
            // alongside the new error message.
            if(userServicesResponse.data != null){
                userServicesResponse.data?.let {servicesRoot ->
                    val items = servicesRoot.services?.map { service ->
                        service.copy(connected = service.connected)
                    }
                    userServices.postValue(
                        servicesRoot.copy(services = items)
                    )
                    // Clearing the message keeps an earlier failure from still showing after a
                    // later success.
                    userServiceErrorMessage.postValue(null)
                }
            }else{
                userServiceErrorMessage.postValue(userServicesResponse.errorMessage)
            }
            userServicesRequestStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun requestAccessibleService(referrer: String){
        viewModelScope.launch(Dispatchers.IO) {
            accessibleServiceReqStatus.postValue(ReqStatus.IN_PROCESS)
            val accessibleServiceResponse = repository.getAccessibleService(encryptedPrefs.token?:"", referrer)
            if(accessibleServiceResponse.data != null){
                // Both the outer list and each inner group become new mutable lists before they
                // are posted.
                accessibleServices.postValue(accessibleServiceResponse.data.map { it.toMutableList() }.toMutableList())
                accessibleServiceErrorMessage.postValue(null)
            }else{
                accessibleServiceErrorMessage.postValue(accessibleServiceResponse.errorMessage)
            }
            accessibleServiceReqStatus.postValue(ReqStatus.FINISHED)
        }

    }

    fun requestPacks(referrer: String){
        viewModelScope.launch(Dispatchers.IO) {
            packsRequestStatus.postValue(ReqStatus.IN_PROCESS)
            val packsRootResponse = repository.getAccessiblePacks(encryptedPrefs.token?:"", referrer)
            if(packsRootResponse.data != null){
                // As with the other loads, a failed request posts only the error and leaves the
                // previous packs in place.
                packsRoot.postValue(packsRootResponse.data)
                packsRootErrorMessage.postValue(null)
            }else{
                packsRootErrorMessage.postValue(packsRootResponse.errorMessage)

            }
            packsRequestStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * These suspend forms hand the response straight back to the caller and do not touch
     * packServiceTurnOnOffResult.
     */
    suspend fun turnOnPack(packBody: ItemBody, referrer: String): DataResponse<ItemResponse> =
        repository.turnOnPack(encryptedPrefs.token?:"", referrer, packBody)

    suspend fun turnOnService(itemBody: ItemBody, referrer: String): DataResponse<ItemResponse> =
        repository.turnOnService(encryptedPrefs.token?:"", referrer, itemBody)


    /**
     * Each call starts its own collection, and every Resource the repository flow emits replaces
     * the shared state value. Overlapping pack and service calls therefore overwrite each other's
     * progress.
     */
    fun turnOnPack(itemBody: ItemBody){
        viewModelScope.launch(Dispatchers.IO) {
            repository.turnOnPack(encryptedPrefs.token?:"", itemBody)
                .collect{
                    _packServiceTurnOnOffResult.value = it
                }
        }
    }

    fun turnOnService(itemBody: ItemBody){
        viewModelScope.launch(Dispatchers.IO) {
            repository.turnOnService(encryptedPrefs.token?:"", itemBody)
                .collect{
                    _packServiceTurnOnOffResult.value = it
                }

        }
    }

    /**
     * Turning off exists only in the suspend form, so its outcome never reaches the shared flow.
     */
    suspend fun turnOffService(pack: ItemBody, referrer: String): DataResponse<ItemResponse> =
        repository.turnOffService(encryptedPrefs.token?:"", referrer, pack)

    suspend fun turnOffPack(pack: ItemBody, referrer: String): DataResponse<ItemResponse> =
        repository.turnOffPack(encryptedPrefs.token?:"", referrer, pack)

    /**
     * Call this after a turn-on result has been handled, so a later collector does not react again
     * to the stale value. It also drops selectedService.
     */
    fun resetPackTurnOnOffResult(){
        Log.e("TAG", "resetPackTurnOnOffResult: ", )
        _packServiceTurnOnOffResult.value = Resource.Inactive()
        selectedService = null
    }
}
