/*
 * Loads the main transfer data for the saved token on an IO coroutine and publishes it through
 * LiveData for the screen to observe. Each request sets the status to in progress, then posts
 * either the data with a cleared error or the repository's error message, then sets it to
 * finished. When a vendorId was given, the matching vendor is posted for navigation.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.remote.transfers.MainTransfer
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class MainTransferViewModel(
    application: Application,
    private val vendorId: Int? = null
):
    ViewModel()
{

    private val repository = WalletRepository(application)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val mainTransfer = MutableLiveData<MainTransfer?>(null)

    val requestStatus = MutableLiveData(ReqStatus.FINISHED)

    val errorMessage = MutableLiveData<String?>(null)
    val vendorToNavigate = MutableLiveData<Vendor?>(null)

    var cardNumberOncePassed = false


    fun requestMainTransfer() {
        // Work runs off the main thread, so every update uses postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            requestStatus.postValue(ReqStatus.IN_PROCESS)
            val response = repository.getMainTransfer(
                encryptedPrefs.getToken() ?: ""
            )
            if (response.data != null) {
                errorMessage.postValue(null)
                mainTransfer.postValue(response.data)
                // This posts null when vendorId is null or no vendor in the response has that id.
                vendorToNavigate.postValue(
                    response.data.vendors.find { v -> vendorId != null && v.id == vendorId }
                )
            } else {
                errorMessage.postValue(response.errorMessage)
            }
            // This is reached on both success and failure, so the status never stays in progress.
            requestStatus.postValue(ReqStatus.FINISHED)
        }
    }

    class MainTransferViewModelFactory(
        private val application: Application,
        private val vendorId: Int? = null
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MainTransferViewModel::class.java)) {

                @Suppress("UNCHECKED_CAST")
                return MainTransferViewModel(application, vendorId) as T
            }
            // Any class that MainTransferViewModel cannot be assigned to fails here.
            throw RuntimeException("Unknown view model class $modelClass")
        }
    }

}
