/*
 * Requests a card-adding URL from the wallet repository on a background coroutine and publishes
 * the result, an error message and the progress through LiveData. Observers see urlReqStatus go to
 * IN_PROCESS and then FINISHED. url changes only on success and otherwise keeps its previous
 * value, while urlError is cleared on success and set otherwise.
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

class AddCardViewModel(application: Application): AndroidViewModel(application) {

    private val walletRepository = application.applicationContext.let{ WalletRepository(it) }
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val url = MutableLiveData<String>()
    val urlReqStatus = MutableLiveData<ReqStatus>()
    val urlError = MutableLiveData<String>()

    fun requireUrl() {
        viewModelScope.launch(Dispatchers.IO) {
            urlReqStatus.postValue(ReqStatus.IN_PROCESS)
            // A missing token is sent as an empty string instead of skipping the request.
            val response = walletRepository.addCard(encryptedPrefs.token ?: "")

            if (response.data != null) {
                url.postValue(response.data)
                urlError.postValue(null)
            } else {
                urlError.postValue(response.errorMessage)
            }

            // postValue is used throughout because this coroutine runs on the IO dispatcher, off
            // the main thread.
            urlReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
