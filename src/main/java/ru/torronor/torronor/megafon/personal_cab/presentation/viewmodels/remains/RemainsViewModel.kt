/*
 * Loads the subscriber's remains data and sends pack and service switch requests through the
 * repository, each call using the token from encrypted prefs or an empty string when none is
 * stored. The older calls run on the IO dispatcher and report through a set of LiveData per
 * request: a request status, a result and an error message, all set with postValue. The newer
 * turn-on calls collect a repository flow into one shared StateFlow, which callers reset to
 * Inactive between requests.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.AccessiblePack
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.BodyTurnOffPackAnulirovat
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.OwnPack
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.RemainsRoot
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class RemainsViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = PersonalCabRepository()
    private val encryptedPrefs: EncryptedPrefs = EncryptedPrefs.getInstance(application)

    //***************************** getRemainsRoot start *****************************//
    private val _remainsRoot = MutableLiveData<RemainsRoot?>()
    /**
     * Read-only view of the backing field; it keeps its previous value when a request fails.
     */
    val remainsRoot: LiveData<RemainsRoot?> get() = _remainsRoot
    /**
     * Posted as IN_PROCESS before the request and as FINISHED after either branch, so a UI can
     * pair a spinner with it.
     */
    val remainsDataRequestStatus = MutableLiveData<ReqStatus>()
    /**
     * Cleared to null after a successful load, so an earlier error does not linger next to fresh
     * data.
     */
    val remainRootErrorMessage = MutableLiveData<String?>()

    /**
     * With withDelay true the coroutine waits 3000 ms after posting IN_PROCESS and before calling
     * the repository.
     */
    fun requestRemainsRoot(withDelay: Boolean = false, referrer: String) {
        viewModelScope.launch(Dispatchers.IO) {
            remainsDataRequestStatus.postValue(ReqStatus.IN_PROCESS)
            if (withDelay) delay(3000)
            // A missing token does not stop the call; the repository is still asked with an empty
            // string.
            val token = encryptedPrefs.token ?: ""
            val itemResponse = repository.getRemainsRoot(token, referrer)
            // Success is judged only by data being non-null; any other response counts as failure
            // and posts its errorMessage.
            if (itemResponse.data != null) {
                _remainsRoot.postValue(itemResponse.data)
                remainRootErrorMessage.postValue(null)
            } else {
                remainRootErrorMessage.postValue(itemResponse.errorMessage)
            }
            // Posted after the data or the error, so an observer reacting to FINISHED can read the
            // other two fields.
            remainsDataRequestStatus.postValue(ReqStatus.FINISHED)
        }
    }
    //***************************** getRemainsRoot end *****************************//

    //***************************** отключить пакет "анулировать" start *****************************//
    val turnOffPackAnulirovatResult = MutableLiveData<ItemResponse?>()
    val turnOffPackAnulirovatReqStatus = MutableLiveData<ReqStatus>()
    val turnOffPackAnulirovatErrorMessage = MutableLiveData<String?>()

    fun turnOffPackAnulirovat(
        referrer: String,
        packId: Int,
        traceNumber: Int,
        numberHistory: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            turnOffPackAnulirovatReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            // The request body is built from the three ids in the order the constructor takes
            // them.
            val bodyTurnOffPackAnulirovat =
                BodyTurnOffPackAnulirovat(packId, traceNumber, numberHistory)
            val itemResponse =
                repository.turnOffPackAnulirovat(token, referrer, bodyTurnOffPackAnulirovat)
            // Same success rule and null-clearing of the error as in requestRemainsRoot.
            if (itemResponse.data != null) {
                turnOffPackAnulirovatResult.postValue(itemResponse.data)
                turnOffPackAnulirovatErrorMessage.postValue(null)
            } else {
                turnOffPackAnulirovatErrorMessage.postValue(itemResponse.errorMessage)
            }
            turnOffPackAnulirovatReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
    //***************************** отключить пакет "анулировать" end *****************************//

    //**************************** отключение подключение пакета ************************************//
    var selectedPack = MutableLiveData<AccessiblePack?>()
    var selectedPack1 = MutableLiveData<OwnPack?>()

    /**
     * Returns the repository result straight to the caller, which must be in a coroutine; no
     * LiveData or StateFlow is touched here.
     */
    suspend fun turnOnPack(itemBody: ItemBody, referrer: String): DataResponse<ItemResponse> {
        val token = encryptedPrefs.token ?: ""
        return repository.turnOnPack(token,referrer, itemBody)
    }
//***************************** turn on turn off pack service start **************************//


    private val _packServiceTurnOnOffResult =
        MutableStateFlow<Resource<DataResponse<ItemResponse>>>(Resource.Inactive())
    /**
     * Starts as Inactive; each value the repository flow emits replaces the current one.
     */
    val packServiceTurnOnOffResult: StateFlow<Resource<DataResponse<ItemResponse>>> =
        _packServiceTurnOnOffResult.asStateFlow()

    /**
     * turnOnPack and turnOnService write to the same StateFlow, so when both run, the last
     * emission wins.
     */
    fun turnOnPack(itemBody: ItemBody){
        viewModelScope.launch(Dispatchers.IO) {
            val token = encryptedPrefs.token?: ""
            val resultFromRepository = repository.turnOnPack(token, itemBody)
            resultFromRepository.collect{_packServiceTurnOnOffResult.value = it}
        }
    }

    fun turnOnService(itemBody: ItemBody){
        viewModelScope.launch(Dispatchers.IO) {
            val token = encryptedPrefs.token?: ""
            val resultFromRepository = repository.turnOnService(token, itemBody)
            resultFromRepository.collect{_packServiceTurnOnOffResult.value = it}
        }
    }

    /**
     * Lets a screen drop a result it has already handled, so it is not shown again on the next
     * collection.
     */
    fun resetPackTurnOnOffResult(){
        _packServiceTurnOnOffResult.value = Resource.Inactive()
    }
}
