/*
 * Submits a payment correction by building a body from the receiver and queue id and sending it
 * with the stored token through the wallet repository on the IO dispatcher. Status, response and
 * error are published as LiveData. Because it extends AndroidViewModel with only an Application
 * argument, it needs no custom factory.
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
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.CorrectPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.CorrectPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class CorrectPaymentViewModel(application: Application) : AndroidViewModel(application) {

    private val walletRepository = WalletRepository(application.applicationContext)
    val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val correctPaymentResponse = MutableLiveData<CorrectPaymentResponse?>()
    val correctPaymentReqStatus = MutableLiveData<ReqStatus>()
    val correctPaymentErrorMessage = MutableLiveData<String?>()

    fun correctPayment(receiver: String, queueId: String){
        // Background dispatcher, hence postValue for every update. The status moves to IN_PROCESS
        // before the call and to FINISHED after it, whatever the result.
        viewModelScope.launch(Dispatchers.IO) {
            correctPaymentReqStatus.postValue(ReqStatus.IN_PROCESS)

            // An absent token is sent as an empty string instead of skipping the request.
            val response = walletRepository.correctPayment(encryptedPrefs.token ?: "",
                CorrectPaymentBody(receiver, queueId)
            )

            // Response and error are always posted as a pair with one of them null, so observers
            // never see both from different calls.
            if (response.data != null){
                correctPaymentResponse.postValue(response.data)
                correctPaymentErrorMessage.postValue(null)
            } else {
                correctPaymentResponse.postValue(null)
                correctPaymentErrorMessage.postValue(response.errorMessage)
            }

            correctPaymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
