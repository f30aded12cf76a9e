/*
 * Fetches wallet limits as soon as the view model is created and exposes them together with
 * request status and error text. requestLimits runs on the IO dispatcher and uses postValue for
 * every update. The status moves to IN_PROCESS before the repository call and to FINISHED after
 * it, whatever the outcome.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.data.models.remote.limits.Limit
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class LimitsViewModel(application: Application): AndroidViewModel(application) {

    private val walletRepository = WalletRepository(application)
    val limits = MutableLiveData<List<Limit>?>()
    val limitsReqStatus = MutableLiveData<ReqStatus?>()
    val limitsError = MutableLiveData<String?>(null)
    var isLimitsTitleVisible = false

    /**
     * Starting the request here means observers get data without the view having to trigger the
     * first load.
     */
    init {
        requestLimits()
    }

    fun requestLimits() {
        viewModelScope.launch(Dispatchers.IO) {
            limitsReqStatus.postValue(ReqStatus.IN_PROCESS)
            val limitsRoot = walletRepository.getLimits()
            Log.d("IDENTIF_TAG", "requestLimits: ${limitsRoot.data}")
            if (limitsRoot.data != null) {
                limitsError.postValue(null)
                limits.postValue(limitsRoot.data)

            } else {
                limitsError.postValue(limitsRoot.errorMessage)
                // On failure the list is reset to null, so observers do not keep showing an
                // earlier result next to the error.
                limits.postValue(null)
            }
            limitsReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
