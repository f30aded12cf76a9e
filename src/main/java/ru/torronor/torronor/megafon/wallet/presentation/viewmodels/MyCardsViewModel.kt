/*
 * Deletes a card by its hash through the wallet repository, reporting progress in
 * deleteCardReqStatus and any failure in deleteCardErrorMessage. deleteCard launches no coroutine
 * itself, so the caller's coroutine decides the thread.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.remote.cards.Card
import ru.torronor.torronor.megafon.wallet.data.models.remote.cards.DeleteCardBody
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class MyCardsViewModel(application: Application) : AndroidViewModel(application) {

    private val walletRepository = WalletRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * deleteCard never reads this field; the caller passes the hash explicitly.
     */
    var selectedCard: Card? = null

    val deleteCardReqStatus = MutableLiveData<RequestStatus>()
    val deleteCardErrorMessage = MutableLiveData<String?>()

    enum class RequestStatus {
        IN_PROCESS, FINISHED, PENDING
    }

    /**
     * postValue works from any thread, so the caller may run this on a background dispatcher. It
     * returns the repository's Boolean data, or false when that data is null.
     */
    suspend fun deleteCard(cardHash: String): Boolean {
        deleteCardReqStatus.postValue(RequestStatus.IN_PROCESS)
        val token = encryptedPrefs.token ?: ""
        val deleteCardBody = DeleteCardBody(cardHash)
        val deleteCardResult = walletRepository.deleteCard(
            token,
            deleteCardBody
        )
        // FINISHED is posted right after the call returns, before the result is checked, for
        // success and failure alike.
        deleteCardReqStatus.postValue(RequestStatus.FINISHED)
        return if (deleteCardResult.data != null) {
            deleteCardErrorMessage.postValue(null)
            // The repository's value is returned as is, so it can itself be false even though no
            // error message is posted.
            deleteCardResult.data
        } else {
            deleteCardErrorMessage.postValue(deleteCardResult.errorMessage)
            false
        }
    }

}
