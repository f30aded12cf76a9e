/*
 * Requests creation of a wallet through the repository and stores a PIN code in encrypted
 * preferences. createWallet runs on the IO dispatcher and posts IN_PROCESS, then either the
 * returned string or the error message, then FINISHED. Both result fields are written on each
 * branch, so the one that does not apply is reset to null. saveLocalPinCode writes the same
 * pinCode preference that InitialPinViewModel.isPinSavedLocally checks for null.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class OfferingViewModel(application: Application) : AndroidViewModel(application) {

    private val walletRepository = WalletRepository(application.applicationContext)

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val createWalletResponse = MutableLiveData<String?>(null)
    val createWalletReqStatus = MutableLiveData<ReqStatus>()
    val createWalletError = MutableLiveData<String?>(null)

    fun createWallet() {
        viewModelScope.launch(Dispatchers.IO) {
            createWalletReqStatus.postValue(ReqStatus.IN_PROCESS)
            // A missing token falls back to an empty string, and the request is still sent.
            val token = encryptedPrefs.token ?: ""
            val createWalletResult = walletRepository.createWallet(token)
            if (createWalletResult.data != null) {
                createWalletResponse.postValue(createWalletResult.data)
                createWalletError.postValue(null)
            } else {
                createWalletResponse.postValue(null)
                createWalletError.postValue(createWalletResult.errorMessage)
            }
            createWalletReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun saveLocalPinCode(pinCode: String?) {
        // The write is synchronous on the caller's thread, and a null argument is assigned as is.
        encryptedPrefs.pinCode = pinCode
    }

}
