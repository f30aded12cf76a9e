/*
 * Drives the game requests of the personal cabinet: fetching and destroying a game token, posting
 * a game transaction and switching a game subscription. Each request method launches an IO
 * coroutine that reads the stored auth token and calls PersonalCabRepository. It then posts a
 * result, an error text and a ReqStatus to its own three LiveData, so the request kinds can be
 * observed independently. The class only holds dialogGame for the UI to set and observe.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.game

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.common.dialogs.CustomDialogGame2
import ru.torronor.torronor.megafon.personal_cab.data.models.game.TransactionGameBody
import ru.torronor.torronor.megafon.personal_cab.data.models.game.TransactionGameResponse
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class GameViewModel(application: Application): AndroidViewModel(application) {

    private val personalCabRepository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    // Для запроса токена для игр
    val getTokenGameResult   = MutableLiveData<String?>(null)
    val getTokenGameReqStatus = MutableLiveData<ReqStatus>()
    val getTokenGameError = MutableLiveData<String?>()

    // Для транзакции
    val transactionResult    = MutableLiveData<TransactionGameResponse?>(null)
    val transactionReqStatus = MutableLiveData<ReqStatus>()
    val transactionError     = MutableLiveData<String?>()

    // Диалог Игра
    val dialogGame = MutableLiveData<CustomDialogGame2.GameDialogModel?>(null)

    // Для подписки
    val subscriptionResult    = MutableLiveData<TransactionGameResponse?>(null)
    val subscriptionReqStatus = MutableLiveData<ReqStatus>()
    val subscriptionError     = MutableLiveData<String?>()

    fun getTokenGame() {

        viewModelScope.launch(Dispatchers.IO) {

            getTokenGameReqStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.getToken() ?: ""

            val response = personalCabRepository.getTokenGame(token)
            when (response) {
                is DataResponse -> {
                    if (response.data != null) {
                        // If data is present but its token is null, both the result and the error
                        // become null while the status still turns FINISHED.
                        getTokenGameResult.postValue(response.data?.token)
                        getTokenGameError.postValue(null)
                    } else {
                        getTokenGameResult.postValue(null)
                        getTokenGameError.postValue(response.errorMessage)
                    }
                    getTokenGameReqStatus.postValue(ReqStatus.FINISHED)
                }
            }


        }

    }

    /**
     * The repository result is ignored and no LiveData changes, so callers get no signal back, and
     * getTokenGameResult keeps its last value.
     */
    fun destroyTokenGame() {
        viewModelScope.launch(Dispatchers.IO) {
            val token = encryptedPrefs.getToken() ?: ""
            personalCabRepository.destroyTokenGame(token)
        }
    }

    /**
     * The arguments go into TransactionGameBody in the order gameKey, price, data, transactionId,
     * and the whole response object is published as the result.
     */
    fun transactionGame(
        gameKey: Int,
        price: Int,
        data: String,
        transactionId: String,
    ) {

        viewModelScope.launch(Dispatchers.IO) {

            transactionReqStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.getToken() ?: ""

            val response = personalCabRepository.transactionGame(
                token,
                TransactionGameBody(gameKey, price, data, transactionId)
            )

            when (response) {
                is DataResponse -> {
                    if (response.data != null) {
                        transactionResult.postValue(response.data!!)
                        transactionError.postValue(null)
                    } else {
                        transactionResult.postValue(null)
                        transactionError.postValue(response.errorMessage)
                    }
                    transactionReqStatus.postValue(ReqStatus.FINISHED)
                }
            }

        }

    }

    /**
     * Unlike the other repository calls, this one takes serviceId before the token; isTurnOn is
     * passed through unchanged.
     */
    fun subscriptionGame(
        serviceId: Int,
        isTurnOn: Boolean
    ) {

        viewModelScope.launch(Dispatchers.IO) {

            subscriptionReqStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.getToken() ?: ""

            val response = personalCabRepository.subscriptionGame(
                serviceId,
                token,
                isTurnOn
            )

            when (response) {
                is DataResponse -> {
                    // With a non-null code, the posted status is that code, whatever data.status
                    // held; with a null code, the posted status equals data.status. The copy
                    // leaves the original data object unchanged.
                    if (response.data != null) {
                        // статус берётся из кода ответа, если он есть
                        subscriptionResult.postValue(
                            response.data!!.copy(
                                status = response.code ?: response.data!!.status
                            )
                        )
                        subscriptionError.postValue(null)
                    } else {
                        subscriptionResult.postValue(null)
                        subscriptionError.postValue(response.errorMessage)
                    }
                    // As in the other requests, FINISHED comes after result and error, so
                    // observers can read both when the status changes.
                    subscriptionReqStatus.postValue(ReqStatus.FINISHED)
                }
            }
        }

    }
}
