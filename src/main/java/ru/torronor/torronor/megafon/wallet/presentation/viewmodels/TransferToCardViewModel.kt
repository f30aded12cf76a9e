/*
 * Sends one PreCheck request built from a card number and reports its outcome through three
 * LiveData values. The body carries the card number in its first slot and true as its first flag,
 * and no value for the trailing argument the QR requests fill. Each call launches a separate IO
 * coroutine, so overlapping calls write to the same LiveData in whatever order they finish.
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
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class TransferToCardViewModel(application: Application) : AndroidViewModel(application) {

    private val walletRepository = WalletRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * PreCheck LiveData
     */
    val preCheckResponse = MutableLiveData<PreCheckResponse?>()
    val preCheckReqStatus = MutableLiveData<ReqStatus?>()
    val preCheckError = MutableLiveData<String?>()

    /**
     * Sends PreCheck request using Card Number
     *
     * @param cardNumber is the card number
     */
    fun sendPreCheck(cardNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Status goes to IN_PROCESS before the network call and to FINISHED after the result
            // is posted.
            preCheckReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = walletRepository.sendPreCheck(
                encryptedPrefs.getToken() ?: "",
                PreCheckBody(
                    cardNumber,
                    null,
                    null,
                    null,
                    true,
                    false,
                )
            )
            // Response and error are always set together, one to a value and one to null, so
            // observers never see both filled.
            if (response.data != null) {
                preCheckResponse.postValue(response.data)
                preCheckError.postValue(null)
            } else {
                preCheckResponse.postValue(null)
                preCheckError.postValue(response.errorMessage)
            }
            preCheckReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
