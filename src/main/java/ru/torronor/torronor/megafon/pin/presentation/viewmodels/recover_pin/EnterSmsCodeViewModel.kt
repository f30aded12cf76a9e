/*
 * Sends an SMS code, together with the request id fixed when the view model is built, to the
 * repository's wallet-code deletion call. Observers follow the call through three LiveData values.
 * The status goes to IN_PROCESS and then to FINISHED, and either a response or an error message is
 * posted in between. On success the stored PIN is also cleared from encrypted prefs. The nested
 * factory exists because the view model needs constructor arguments.
 */
package ru.torronor.torronor.megafon.pin.presentation.viewmodels.recover_pin

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.pin.data.models.DeleteWalletCodeBody
import ru.torronor.torronor.megafon.pin.data.models.DeleteWalletCodeResponse
import ru.torronor.torronor.megafon.pin.data.repository.PinRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class EnterSmsCodeViewModel(
    application: Application,
    private val requestId: String
) : ViewModel() {

    private val pinRepository = PinRepository()

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * After each call exactly one of these holds a value: success posts data and clears the error,
     * failure posts a null response and the message.
     */
    val deleteWalletCodeResponse = MutableLiveData<DeleteWalletCodeResponse>()
    val deleteWalletCodeReqStatus = MutableLiveData<ReqStatus>()
    val deleteWalletCodeError = MutableLiveData<String?>(null)

    /**
     * Every call starts its own coroutine on the IO dispatcher, so repeated calls each send a
     * separate request.
     */
    fun deleteWalletCode(smsCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteWalletCodeReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            val body = DeleteWalletCodeBody(
                code = smsCode,
                requestId = requestId
            )
            val result = pinRepository.deleteWalletCode(
                token = token,
                deleteWalletCodeBody = body
            )
            // Success is judged only by data being non-null; errorMessage is read only when data
            // is null.
            if (result.data != null) {
                // The stored PIN is removed only on success, so a rejected code leaves it in
                // place.
                encryptedPrefs.pinCode = null
                deleteWalletCodeResponse.postValue(result.data)
                deleteWalletCodeError.postValue(null)
            } else {
                deleteWalletCodeResponse.postValue(null)
                deleteWalletCodeError.postValue(result.errorMessage)
            }
            // Posted on both branches, so FINISHED follows whichever of response or error was set.
            deleteWalletCodeReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    class EnterSmsCodeViewModelProvider(
        private val application: Application,
        private val requestId: String
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this view model class, or a supertype of it, is accepted; any other class
            // throws.
            if (modelClass.isAssignableFrom(EnterSmsCodeViewModel::class.java)) {
                return EnterSmsCodeViewModel(
                    application,
                    requestId
                ) as T
            }
            throw RuntimeException("Unknown view model class $modelClass")
        }
    }

}
