/*
 * Drives a payment confirmation screen through three request flows: sending a one-time code,
 * confirming that code, and submitting the payment itself. Each flow keeps its own status, data
 * and error LiveData for the UI to observe. The two code flows each have a reset method to clear
 * results once the UI has handled them. A successful payment can also enqueue a background vendor
 * reload when the server's change id differs from the stored one. A nested Factory passes in the
 * Application and payment body, since the constructor takes arguments.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.remote.otp.SendPaymentOtpRequestModel
import ru.torronor.torronor.megafon.wallet.data.models.remote.otp.SendPaymentOtpResponseModel
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.worker.LoadVendorsWorker

class ConfirmPaymentViewModel(
    private val application: Application,
    private val paymentBody: SendPaymentBody
): ViewModel() {

    /**
     * Each view model builds its own repository from the application context, not the Activity, so
     * it holds no screen reference.
     */
    private val walletRepository = WalletRepository(application.applicationContext)
    /**
     * Shared prefs instance that supplies both the auth token and the stored vendor change id
     * compared after payment.
     */
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val paymentResponse = MutableLiveData<SendPaymentResponse?>()
    val paymentReqStatus = MutableLiveData<ReqStatus>()
    val paymentError = MutableLiveData<String?>()

    /**
     * Runs on the IO dispatcher, so every update uses postValue. The status always ends at
     * FINISHED whether the call succeeds or fails.
     */
    fun sendPayment(otpId: Int?) {
        viewModelScope.launch(Dispatchers.IO){
            paymentReqStatus.postValue(ReqStatus.IN_PROCESS)

            // copy leaves paymentBody untouched, so calling again with another otpId starts from
            // the same body. A missing token is sent as an empty string rather than stopping the
            // call.
            val response = walletRepository.sendPayment(encryptedPrefs.token ?: "", paymentBody.copy(otpId = otpId))

            // Success is decided only by non-null data. On failure errorMessage may itself be
            // null, so observers can get a null error alongside a null response.
            if (response.data != null){
                paymentError.postValue(null)
                paymentResponse.postValue(response.data)

                // Reload vendors when the server reports a newer vendor list
                if(response.data.changeId !=  encryptedPrefs.getVendorChangeId()){
                    // For example, a stored id of 5 and a returned id of 6 enqueue the worker with
                    // 6.
                    startVendorWorker(response.data.changeId)
                }

            } else {
                paymentError.postValue(response.errorMessage)
                paymentResponse.postValue(null)
            }

            paymentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Starts at FINISHED so an observer attached before any request sees an idle state.
     */
    val remoteOtpReqStatus = MutableLiveData<ReqStatus>(ReqStatus.FINISHED)
    val remoteOtpErrorMessage = MutableLiveData<String?>()
    val remoteOtpData = MutableLiveData<SendPaymentOtpResponseModel?>()

    /**
     * Runs on viewModelScope's main dispatcher, so it sets value directly. Old data and errors are
     * not cleared at the start, and a reply with null data and an empty error changes neither, so
     * call resetOtpResult between attempts.
     */
    fun sendOtpRequest(request: SendPaymentOtpRequestModel) {
        viewModelScope.launch {
            remoteOtpReqStatus.value = ReqStatus.IN_PROCESS
            Log.e("TAG", "sendOtpRequest: request = $request", )
            val response = walletRepository.sendPaymentOtp(request, encryptedPrefs.token ?: "")
            if (response.data != null) {
                remoteOtpData.value = response.data
            } else if (!response.errorMessage.isNullOrEmpty()) {
                remoteOtpErrorMessage.value = response.errorMessage
            }
            remoteOtpReqStatus.value = ReqStatus.FINISHED
        }
    }

    /**
     * Clears the code-request result so a re-observing screen does not react to the previous reply
     * again.
     */
    fun resetOtpResult() {
        remoteOtpData.value = null
        remoteOtpReqStatus.value = ReqStatus.FINISHED
        remoteOtpErrorMessage.value = null
    }

    val remoteOtpConfirmReqStatus = MutableLiveData<ReqStatus>(ReqStatus.FINISHED)
    val remoteOtpConfirmErrorMessage = MutableLiveData<String?>()
    val remoteOtpConfirmData = MutableLiveData<SendPaymentOtpResponseModel?>()

    /**
     * Calls the same repository method as sendOtpRequest. It differs only in which LiveData it
     * writes, so the request and confirmation steps can be observed apart.
     */
    fun sendConfirmationOtpCode(request: SendPaymentOtpRequestModel) {
        viewModelScope.launch {
            remoteOtpConfirmReqStatus.value = ReqStatus.IN_PROCESS
            val response = walletRepository.sendPaymentOtp(request, encryptedPrefs.token ?: "")
            if (response.data != null) {
                remoteOtpConfirmData.value = response.data
            } else if (!response.errorMessage.isNullOrEmpty()) {
                remoteOtpConfirmErrorMessage.value = response.errorMessage
            }
            remoteOtpConfirmReqStatus.value = ReqStatus.FINISHED
        }
    }

    /**
     * Clears the confirmation result, mirroring resetOtpResult for the confirmation LiveData.
     */
    fun resetOtpConfirmResult() {
        remoteOtpConfirmData.value = null
        remoteOtpConfirmReqStatus.value = ReqStatus.FINISHED
        remoteOtpConfirmErrorMessage.value = null
    }

    private fun startVendorWorker(newChangeId: Int){
        val workerRequest = LoadVendorsWorker.makeRequest(newChangeId)

        val workManager = WorkManager.getInstance(application.applicationContext)

        // With KEEP and a fixed unique name, a newer request is dropped while an earlier vendor
        // load is still pending or running.
        workManager.enqueueUniqueWork("worker_name", ExistingWorkPolicy.KEEP, workerRequest)
    }

    class Factory(
        private val application: Application,
        private val paymentBody: SendPaymentBody
    ) : ViewModelProvider.Factory {

        /**
         * Only this view model type, or a supertype of it, can be requested. Any other class
         * throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ConfirmPaymentViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ConfirmPaymentViewModel(application, paymentBody) as T
            } else {
                throw RuntimeException("Unknown view model class $modelClass")
            }
        }

    }
}
