/*
 * Backs a search screen with a typing indicator and a remote word search. typing() keeps isTyping
 * true while keystrokes keep coming by cancelling and relaunching one shared job per call.
 * requestSearchResult skips queries shorter than three characters and otherwise fetches on the IO
 * dispatcher, posting IN_PROCESS, then either results or an empty list with an error, then
 * FINISHED. Overlapping requests are not cancelled, so whichever finishes last sets searchResult.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.search

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.personal_cab.data.models.search.SearchWord
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class SearchViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The current typing timer, replaced on every typing() call.
     */
    private var searchTypingJob: Job? = null
    private val repository: PersonalCabRepository = PersonalCabRepository()

    private val encryptedPrefs: EncryptedPrefs = EncryptedPrefs.getInstance(application)

    private val _searchResult = MutableLiveData<List<SearchWord>>(emptyList())
    val searchResult: LiveData<List<SearchWord>> = _searchResult

    val searchResultRequestStatus = MutableLiveData<ReqStatus>()
    val errorMessage = MutableLiveData<String?>()

    val isTyping = MutableLiveData(false)

    // Restarts the typing flag; it turns off 800 ms after the last keystroke
    fun typing() {

        // Cancelling drops the pending reset. A keystroke 500 ms after the previous one keeps
        // isTyping true until 800 ms after the new keystroke.
        searchTypingJob?.cancel()

        // Runs on viewModelScope's main dispatcher, which is why isTyping is set with value rather
        // than postValue.
        searchTypingJob = viewModelScope.launch(start = CoroutineStart.LAZY) {

            isTyping.value = true

            delay(800)

            isTyping.value = false

        }

        searchTypingJob?.start()

    }

    fun requestSearchResult(searchWord: String){

        // "ab" returns with no request and no status change, while "abc" starts a search.
        if(searchWord.length < 3)
            return

        viewModelScope.launch(Dispatchers.IO) { getSearchResult(searchWord) }

    }

    private suspend fun getSearchResult(searchWord: String) {

        searchResultRequestStatus.postValue(ReqStatus.IN_PROCESS)

        val response = repository.getSearchWordResult(
            encryptedPrefs.getToken() ?: "",
            "SearchFragment", searchWord
        )

        if (response.data != null) {
            _searchResult.postValue(response.data)
            errorMessage.postValue(null)
        } else {

            // Clearing the list on failure keeps results from an earlier query off screen.
            _searchResult.postValue(emptyList())

            // Cancelled requests are not reported as errors
            if(response.errorMessage != "io_cancel")
                errorMessage.postValue(response.errorMessage)

        }

        searchResultRequestStatus.postValue(ReqStatus.FINISHED)
    }
}
