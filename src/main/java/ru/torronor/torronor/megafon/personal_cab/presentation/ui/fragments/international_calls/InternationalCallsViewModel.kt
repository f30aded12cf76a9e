/*
 * Loads the international call list through PersonalCabRepository using the stored token, and
 * exposes each emitted Resource state as a read-only StateFlow for the fragment.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.international_calls

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.international_call.InternationalCallResponse
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.toBearer

class InternationalCallsViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Starts as Inactive, so a collector sees a non-loading, data-less state before any request is
     * made.
     */
    private val _internationalCallsResult = MutableStateFlow<Resource<DataResponse<List<InternationalCallResponse>>>>(
        Resource.Inactive())
    val internationalCallsResult: StateFlow<Resource<DataResponse<List<InternationalCallResponse>>>> = _internationalCallsResult.asStateFlow()

    fun getInternationalCalls() {
        // Each call launches a new collection on the IO dispatcher. Overlapping refreshes all
        // write to the same flow, and the last emission wins.
        viewModelScope.launch(Dispatchers.IO) {
            // When no token is stored, the request still goes out, with an empty string as the
            // token.
            val token = encryptedPrefs.getToken()?.toBearer() ?: ""
            repository.getInternationalCall(token).collect {
                // Consecutive equal values are conflated by StateFlow, so collectors may not see a
                // repeat of the same state.
                _internationalCallsResult.value = it
            }
        }
    }
}
