/*
 * Fetches the main transfer data on an IO coroutine using the saved token, then publishes it
 * through LiveData together with the request status, any error and an optional vendor to open.
 * containsTransfers searches whatever mainTransfer last held. postValue lands later on the main
 * thread, so a search run right after a request still sees the old data.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.common.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.remote.transfers.MainTransfer
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.feature_transfers.domain.model.TransferCategoriesModel

class MainTransferViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = WalletRepository(application)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val mainTransfer = MutableLiveData<MainTransfer?>(null)

    val requestStatus = MutableLiveData(ReqStatus.FINISHED)
    val errorMessage = MutableLiveData<String?>(null)
    val vendorToNavigate = MutableLiveData<Vendor?>(null)

    var cardNumberOncePassed: Boolean = false

    fun requestMainTransfer(vendorId: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            requestStatus.postValue(ReqStatus.IN_PROCESS)

            // A missing token is sent as an empty string.
            val response = repository.getMainTransfer(encryptedPrefs.getToken() ?: "")

            response.data?.let {
                errorMessage.postValue(null)
                mainTransfer.postValue(it)
                // Posts the vendor whose id equals vendorId, or null when vendorId is null or
                // nothing matches.
                vendorToNavigate.postValue(it.vendors.firstOrNull { vendor -> vendorId != null && vendor.id == vendorId })
            } ?: kotlin.run {
                // On failure only errorMessage changes; mainTransfer and vendorToNavigate keep
                // their previous values.
                errorMessage.postValue(response.errorMessage)
            }

            requestStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Matches case-insensitively on the start of the title or description, so "Mo" finds "mobile".
     * Empty text returns every category unsorted, and no loaded data gives an empty list.
     */
    fun containsTransfers(text: String): List<TransferCategoriesModel> {
        val input = text.lowercase()

        var all = mainTransfer.value?.groupByCategories()

        if (input.isNotEmpty()) {
            all = all?.filter { transfer ->
                transfer.title.lowercase().startsWith(prefix = input) ||
                        transfer.description?.lowercase()?.startsWith(prefix = input) == true
            }?.sortedBy { it.title.lowercase() }
        }

        return all ?: kotlin.run { emptyList() }
    }
}
