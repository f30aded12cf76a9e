/*
 * Sends a feedback appeal for the signed-in subscriber and exposes the outcome as LiveData. The
 * screen first fills in the appeal coordinates, the optional device coordinates and appealType,
 * then calls registerAppeal. That method reads the stored token, checks the coordinates and calls
 * the repository off the main thread. It then publishes the result, the error text and the request
 * status for observers.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.feedback

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.personal_cab.data.models.feedback.FeedbackBody
import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class FeedbackViewModel(application: Application): AndroidViewModel(application) {

    private val personalCabRepository = PersonalCabRepository()
    /**
     * Source of the auth token, which is read anew on each registerAppeal call rather than cached
     * in this class.
     */
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    // результат запроса на регистрацию обращения
    val registerAppealResult = MutableLiveData<ResponseItem>()

    // статус запроса на регистрацию обращения
    val registerAppealReqStatus = MutableLiveData<ReqStatus>()

    // ошибка запроса на регистрацию обращения
    val registerAppealError = MutableLiveData<String?>()

    // координаты обращения
    var latitude = MutableLiveData<String?>(null)
    var longitude = MutableLiveData<String?>(null)

    // координаты абонентского устройства
    var ownLatitude = MutableLiveData<String?>(null)
    var ownLongitude = MutableLiveData<String?>(null)

    // тип обращения
    var appealType = 0

    /**
     * The fields are read when the coroutine runs, so they must be set before the call; each call
     * launches its own request, and overlapping calls write to the same LiveData.
     */
    fun registerAppeal() {
        viewModelScope.launch(Dispatchers.IO) {

            // postValue is needed because this code runs on an IO thread; LiveData may merge quick
            // successive posts, so an observer can see FINISHED without ever seeing IN_PROCESS.
            registerAppealReqStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.getToken() ?: ""

            // Only the appeal coordinates are required, and the device coordinates are sent as
            // they are, even if null; when either appeal coordinate is missing, the request ends
            // here with an error and no network call.
            if (latitude.value == null || longitude.value == null) {
                registerAppealResult.postValue(null)
                registerAppealError.postValue("Appeal coordinates are not set")
                registerAppealReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            } else {
                val response = personalCabRepository.registerAppeal(
                    token = token,
                    feedbackBody = FeedbackBody(
                        latitude = latitude.value,
                        longitude = longitude.value,
                        ownLatitude = ownLatitude.value,
                        ownLongitude = ownLongitude.value,
                        appealType = appealType
                    )
                )
                // Only a DataResponse changes the LiveData; result and error are posted together
                // so that observers never keep a value left over from an earlier call.
                when (response) {
                    is DataResponse -> {
                        if (response.data != null) {
                            registerAppealResult.postValue(response.data)
                            registerAppealError.postValue(null)
                        } else {
                            registerAppealResult.postValue(null)
                            registerAppealError.postValue(response.errorMessage)
                        }
                        // FINISHED is posted after result and error, so an observer that reacts to
                        // the status change can already read both.
                        registerAppealReqStatus.postValue(ReqStatus.FINISHED)
                    }
                }

            }

        }

    }
}
