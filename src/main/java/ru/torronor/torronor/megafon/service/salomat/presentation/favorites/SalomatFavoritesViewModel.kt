/*
 * Loads the user's favorite products on an IO coroutine and exposes the list, the error text and
 * the request status as LiveData. Each call posts IN_PROCESS, then either the list with a cleared
 * error or a null list with the repository's message, and then FINISHED. The token comes from
 * encrypted prefs, with an empty string passed when none is stored. Because postValue keeps only
 * the latest pending value, a fast request can deliver FINISHED without IN_PROCESS ever being
 * observed.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.favorites

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class SalomatFavoritesViewModel(
    application: Application
) :
    AndroidViewModel(application) {

    private val serviceRepository: ServiceRepository =
        ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)


    val getFavoritesResponse = MutableLiveData<List<Products>>()
    /**
     * Starts as null, so observers see no status until the first call.
     */
    val getFavoritesReqStatus = MutableLiveData<ReqStatus>(null)
    val getFavoritesErrorMessage = MutableLiveData<String?>(null)


    fun getFavorites() {
        viewModelScope.launch(Dispatchers.IO) {
            getFavoritesReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response =
                serviceRepository.getFavoritesSalomat(encryptedPrefs.token ?: "")
            // Only a null data counts as failure; an empty list is posted as success.
            if (response.data != null) {
                getFavoritesResponse.postValue(response.data)
                getFavoritesErrorMessage.postValue(null)
            } else {
                // Clears the list on failure so an earlier result is not shown beside the new
                // error.
                getFavoritesResponse.postValue(null)
                getFavoritesErrorMessage.postValue(response.errorMessage)
            }
            // Posted after the data and error, so a status observer can read both once it sees
            // FINISHED.
            getFavoritesReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
