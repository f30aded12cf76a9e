/*
 * Loads notifications on an IO coroutine, passing the stored token and a caller-given referrer to
 * the repository. The result is split across LiveData: the list on success, error text on failure,
 * and a status that moves from IN_PROCESS to FINISHED around each request. The is* flags are
 * separate holders that start as null.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.notification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.notification.Notification
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class NotificationViewModel(application: Application) : AndroidViewModel(application) {
    private val personalCabRepository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val notification: MutableLiveData<List<Notification>> = MutableLiveData()
    val notificationRequestStatus: MutableLiveData<ReqStatus> = MutableLiveData()
    val notificationErrorMessage: MutableLiveData<String> = MutableLiveData()

    /**
     * Each flag starts as null rather than false, and none of them is written in this class.
     */
    val isConstructor = MutableLiveData<Boolean>(null)
    val isAirTicket = MutableLiveData<Boolean>(null)
    val isEchipta = MutableLiveData<Boolean>(null)
    val isSalomat = MutableLiveData<Boolean>(null)
    val isPaykar = MutableLiveData<Boolean>(null)
    val isBima = MutableLiveData<Boolean>(null)
    val isTransferByPhoneFragment = MutableLiveData<Boolean>(null)
    val isGame = MutableLiveData<Boolean>(null)
    val isCashback = MutableLiveData<Boolean>(null)

    fun requestNotification(referrer: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Because postValue keeps only the latest pending value, a fast request can leave
            // observers seeing FINISHED without IN_PROCESS.
            notificationRequestStatus.postValue(ReqStatus.IN_PROCESS)
            val data =
                personalCabRepository.getNotification(encryptedPrefs.token.orEmpty(), referrer)
            // Success depends only on data being non-null. On failure the last delivered list
            // stays in notification.
            if (data.data != null) {
                notification.postValue(data.data)
                // Clears any error left over from an earlier failed request.
                notificationErrorMessage.postValue(null)
            } else {
                notificationErrorMessage.postValue(data.errorMessage)
            }

            // Posted on both branches, so observers always get a final status.
            notificationRequestStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
