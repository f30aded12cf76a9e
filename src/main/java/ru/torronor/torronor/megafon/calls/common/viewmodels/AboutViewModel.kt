/*
 * Owns its own CallsRepository and exposes the repository's call history LiveData, obtained once
 * when the view model is created.
 */
package ru.torronor.torronor.megafon.calls.common.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import ru.torronor.torronor.megafon.calls.data.models.CallHistory
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository

class AboutViewModel(application: Application) : AndroidViewModel(application) {
    private val callsRepository = CallsRepository(application)
    val calls: LiveData<List<CallHistory>> = callsRepository.getHistoryCalls()
}
