/*
 * Deletes the favorite payment held in selectedFavoritePayment through the wallet repository and
 * exposes the outcome in three LiveData fields; it also looks up a locally stored vendor by id. A
 * caller must set selectedFavoritePayment before calling deleteSelectedFavoritePayment. The delete
 * runs on the IO dispatcher and posts IN_PROCESS, then the response and error fields, then
 * FINISHED.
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
import ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment.DeleteFavoritePaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment.FavoritePayment
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class FavoritePaymentsViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: WalletRepository = WalletRepository(application)

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val selectedFavoritePayment = MutableLiveData<FavoritePayment>()

    val deleteFavoriteResponse = MutableLiveData<Int?>(null)
    val deleteFavoriteReqStatus = MutableLiveData<ReqStatus>()
    val deleteFavoriteError = MutableLiveData<String?>(null)

    fun deleteSelectedFavoritePayment() {
        // With nothing selected the method returns at once, and no status, response or error is
        // posted.
        val favorite = selectedFavoritePayment.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            deleteFavoriteReqStatus.postValue(ReqStatus.IN_PROCESS)
            // A missing token falls back to an empty string, and the request is still sent.
            val token = encryptedPrefs.token ?: ""
            val deleteFavoritePaymentBody = DeleteFavoritePaymentBody(favorite.id)
            val deleteFavoriteResult = repository.deleteFavoritePayment(
                token,
                deleteFavoritePaymentBody
            )
            // Both result fields are posted on each branch, so the one that does not apply is
            // reset to null rather than keeping an earlier value.
            if (deleteFavoriteResult.data != null) {
                deleteFavoriteError.postValue(null)
                deleteFavoriteResponse.postValue(deleteFavoriteResult.data)
            } else {
                deleteFavoriteError.postValue(deleteFavoriteResult.errorMessage)
                deleteFavoriteResponse.postValue(null)
            }
            // FINISHED is posted after the result fields on both branches.
            deleteFavoriteReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Suspends, so it must be called from a coroutine; it delegates straight to the repository's
     * local lookup.
     */
    suspend fun getVendorById(id: Int): VendorEntity = repository.getLocalVendorById(id)

}
