/*
 * Loads one cashback merchant by id through the wallet repository and exposes it to the view as
 * LiveData. A call to requireCashbackMerchant sets reqStatus to IN_PROCESS and fetches with the
 * stored token. It then publishes either the merchant or the error text, and in both cases sets
 * reqStatus back to FINISHED. Only the merchant is read-only from outside; the status and error
 * LiveData are public and mutable.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.remote.cashback.CashbackMerchantRoot
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class CashbackMerchantViewModel(application: Application): AndroidViewModel(application) {

    private val walletRepository = WalletRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    private val _cashbackMerchant = MutableLiveData<CashbackMerchantRoot?>()
    val cashbackMerchant: LiveData<CashbackMerchantRoot?> = _cashbackMerchant

    /**
     * Starts as FINISHED, so observers see no loading state before the first request.
     */
    val reqStatus = MutableLiveData(ReqStatus.FINISHED)
    val errorMessage = MutableLiveData<String?>()


    fun requireCashbackMerchant(merchantId: Int) {
        viewModelScope.launch {
            reqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            val result = walletRepository.getCashbackMerchant(token, merchantId)
            if (result.data != null) {
                _cashbackMerchant.postValue(result.data)
                // A successful load clears any error left by an earlier failed request.
                errorMessage.postValue(null)
            } else {
                // On failure only the error is posted, so the merchant from an earlier successful
                // load stays in place.
                errorMessage.postValue(result.errorMessage)
            }
            reqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
