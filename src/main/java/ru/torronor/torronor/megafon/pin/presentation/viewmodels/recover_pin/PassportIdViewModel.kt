/*
 * Keeps the passport id entered by the user in a LiveData and checks it two ways: locally by
 * length, or on the server through the repository using the stored token. validatePassportId reads
 * passportId at the moment it runs, so the value must be set before the call. The request status
 * starts at FINISHED and goes to IN_PROCESS and back to FINISHED, with a response or error posted
 * in between. The nested factory passes the Application in.
 */
package ru.torronor.torronor.megafon.pin.presentation.viewmodels.recover_pin

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.pin.data.models.ValidatePassportResponse
import ru.torronor.torronor.megafon.pin.data.repository.PinRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class PassportIdViewModel (
    application: Application
) : ViewModel() {

    private val pinRepository = PinRepository()

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val passportId = MutableLiveData<String>()
    val validatePassportIdResponse = MutableLiveData<ValidatePassportResponse>()
    /**
     * Starts as FINISHED, so observers see no request in progress before the first call.
     */
    val validatePassportIdReqStatus = MutableLiveData(ReqStatus.FINISHED)
    val validatePassportIdError = MutableLiveData<String?>(null)

    fun validatePassportId() {
        viewModelScope.launch(Dispatchers.IO) {
            // IN_PROCESS is posted before the id is checked, which is why the null branch below
            // must post FINISHED itself.
            validatePassportIdReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            // If no passport id has been entered, no request is made and the status is set
            // back to finished.
            val passportIdInString = passportId.value ?: run {
                validatePassportIdReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }
            val result = pinRepository.validatePassportId(
                token = token,
                passportId = passportIdInString
            )
            // As with the SMS flow, a non-null data field alone means success, and the error is
            // then cleared.
            if (result.data != null) {
                validatePassportIdResponse.postValue(result.data)
                validatePassportIdError.postValue(null)
            } else {
                validatePassportIdResponse.postValue(null)
                validatePassportIdError.postValue(result.errorMessage)
            }
            validatePassportIdReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Only the length is checked, not the characters. For example, null gives false, 7 characters
     * give false, and 8, 9 or 12 characters give true, because any length of 8 or more passes the
     * second test.
     */
    fun isPassportIdCorrect(): Boolean {
        val passportIdInString = passportId.value ?: return false
        return (passportIdInString.length == PASSPORT_ID_LENGTH1) || (passportIdInString.length >= PASSPORT_ID_LENGTH2)
    }

    class PassportIdViewModelFactory(
        private val application: Application
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class throws instead of being created.
            if (modelClass.isAssignableFrom(PassportIdViewModel::class.java)) {
                return PassportIdViewModel(
                    application
                ) as T
            }
            throw RuntimeException("Unknown view model class $modelClass")
        }
    }

    /**
     * These constants are used only by isPassportIdCorrect.
     */
    companion object {
        private const val PASSPORT_ID_LENGTH1 = 9
        private const val PASSPORT_ID_LENGTH2 = 8
    }

}
