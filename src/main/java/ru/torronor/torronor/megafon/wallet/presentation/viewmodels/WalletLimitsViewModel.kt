/*
 * Loads the wallet's limits and exposes the latest load state as a read-only StateFlow. Building
 * the ViewModel starts the first request. requestLimits can be called again to reload, and each
 * call launches a new collection on IO. That collection writes every Resource emitted by
 * WalletRepository.getLimits into the same state.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.toBearer
import ru.torronor.torronor.megafon.wallet.data.models.remote.limits.Limit
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class WalletLimitsViewModel(application: Application) : AndroidViewModel(application) {
    private val walletRepository: WalletRepository
    private var encryptedPrefs: EncryptedPrefs

    /**
     * Holds Inactive until getLimits emits its first value.
     */
    private val _limitsResult = MutableStateFlow<Resource<DataResponse<Limit>>>(Resource.Inactive())
    val limitsResult: StateFlow<Resource<DataResponse<Limit>>> = _limitsResult.asStateFlow()

    var isLimitsTitleVisible = false

    init {
        walletRepository = WalletRepository(application)
        // Both fields are set before requestLimits runs, because the coroutine it launches reads
        // them.
        encryptedPrefs = EncryptedPrefs.getInstance(application)
        requestLimits()
    }

    fun requestLimits() {
        viewModelScope.launch(Dispatchers.IO) {
            // The token is read on each call, so a reload uses whatever token is stored at that
            // moment.
            val bearer = encryptedPrefs.token?.toBearer() ?: ""
            // A new call does not cancel earlier collections, so the last emission from any of
            // them is what limitsResult holds.
            walletRepository.getLimits(bearer).collect {
                _limitsResult.value = it
            }
        }
    }
}
