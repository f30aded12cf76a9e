/*
 * Backs the screen that lists a user's autopayments, deletes the selected one and looks up a
 * stored vendor by id. Each network call runs on the IO dispatcher, reads the token from encrypted
 * prefs and posts either data or an error message. The list and delete calls each post a status of
 * IN_PROCESS, then FINISHED. deleteAutopayment needs selectedAutoPayment to be set first; the
 * vendor lookup reports no status at all.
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
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.data.models.remote.auto_payment.AutoPayment
import ru.torronor.torronor.megafon.wallet.data.models.remote.auto_payment.DeleteAutopaymentBody
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class AutopaymentsViewModel(application: Application): AndroidViewModel(application) {

    private val repository = WalletRepository(application)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Not cleared when a reload fails, so observers keep the last successfully loaded list.
     */
    val autopaymentsList = MutableLiveData<List<AutoPayment>>()
    val autopaymentsReqStatus = MutableLiveData<ReqStatus>()
    val autopaymentsError = MutableLiveData<String?>()

    /**
     * Holds the delete response data, or null after a failed delete.
     */
    val deleteAutopayment = MutableLiveData<Int?>(null)
    val deleteAutopaymentReqStatus = MutableLiveData<ReqStatus>()
    val deleteAutopaymentError = MutableLiveData<String?>()

    val selectedAutoPayment = MutableLiveData<AutoPayment>()
    val currentVendor = MutableLiveData<VendorEntity?>()


    fun getAutopayments() {
        viewModelScope.launch(Dispatchers.IO) {
            autopaymentsReqStatus.postValue(ReqStatus.IN_PROCESS)
            // An empty token is sent when none is stored, leaving the server response to decide.
            val token = encryptedPrefs.token ?: ""
            val response = repository.getAutopayments(token)
            if (response.data != null) {
                autopaymentsError.postValue(null)
                autopaymentsList.postValue(response.data)
            } else {
                autopaymentsError.postValue(response.errorMessage)
            }

            autopaymentsReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun deleteAutopayment() {
        // The selection is read on the calling thread when the call is made. If nothing is
        // selected, no request is made and no status or error is posted.
        selectedAutoPayment.value?.let { autoPayment ->
            viewModelScope.launch(Dispatchers.IO) {
                deleteAutopaymentReqStatus.postValue(ReqStatus.IN_PROCESS)
                val token = encryptedPrefs.token ?: ""
                // Only the selected autopayment's id is sent to identify what to delete.
                val body = DeleteAutopaymentBody(autoPayment.id)
                val response = repository.deleteAutoPayment(token, body)
                if (response.data != null) {
                    deleteAutopaymentError.postValue(null)
                    deleteAutopayment.postValue(response.data)
                } else {
                    deleteAutopaymentError.postValue(response.errorMessage)
                    deleteAutopayment.postValue(null)
                }

                deleteAutopaymentReqStatus.postValue(ReqStatus.FINISHED)
            }
        }
    }

    /**
     * Reads from local storage, not the network, and posts whatever the lookup returns, including
     * null, without any status or error.
     */
    fun loadVendorById(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val vendor = repository.getLocalVendorById(id)
            currentVendor.postValue(vendor)
        }
    }
}
