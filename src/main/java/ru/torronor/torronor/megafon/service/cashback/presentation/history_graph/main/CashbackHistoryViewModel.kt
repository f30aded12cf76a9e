/*
 * Loads the user's cashback history and exposes it to the screen as LiveData: a result list, an
 * error message and a request status. A nullable date range is held in a StateFlow. Construction
 * starts the first load. Changing the range does not reload on its own, so a caller must call
 * getHistory afterwards for a new filter to apply. Each load posts IN_PROCESS before the
 * background request and FINISHED after either outcome.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.history_graph.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.history.CashbackHistoryResponseModel
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class CashbackHistoryViewModel(application: Application) : AndroidViewModel(application) {

    private val serviceRepository = ServiceRepository(application.applicationContext)

    private val _chooseFilterDateRange = MutableStateFlow<Pair<String, String>?>(null)
    var chooseFilterDateRange: StateFlow<Pair<String, String>?> = _chooseFilterDateRange.asStateFlow()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val historyCashbackResult: MutableLiveData<List<CashbackHistoryResponseModel>> =
        MutableLiveData(null)
    val historyCashbackReqStatus = MutableLiveData<ReqStatus>(null)
    val historyCashbackError = MutableLiveData<String>(null)

    init{
        getHistory()
    }

    fun getHistory() {
        historyCashbackReqStatus.postValue(ReqStatus.IN_PROCESS)
        viewModelScope.launch(Dispatchers.IO) {
            // The range is read when the request runs, so it must be set before this call. With no
            // range, both bounds go to the repository as null, and a missing token is sent as an
            // empty string.
            val result = serviceRepository.getHistoryCashback(encryptedPrefs.token ?: "", chooseFilterDateRange.value?.first, chooseFilterDateRange.value?.second)
            // Each branch clears the other LiveData, so observers never see a new result next to
            // an old error, or the reverse.
            if (result.data!=null) {
                historyCashbackResult.postValue(result.data)
                historyCashbackError.postValue(null)
            } else {
                historyCashbackResult.postValue(null)
                historyCashbackError.postValue(result.errorMessage)
            }
            // Posted last, after the result or the error, so an observer reacting to FINISHED can
            // read whichever of the two was posted.
            historyCashbackReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun setChooseFilterDateRange(range: Pair<String, String>?) {
        _chooseFilterDateRange.value = range
    }
}
