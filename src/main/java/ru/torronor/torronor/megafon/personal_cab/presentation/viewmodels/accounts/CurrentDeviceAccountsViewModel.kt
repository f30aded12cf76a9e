package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.accounts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.messenger.data.repository.MessengerRepository
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class CurrentDeviceAccountsViewModel(
    application: Application,
) : AndroidViewModel(application) {
    private val walletRepository = WalletRepository(application)
    private val callRepository = CallsRepository(application)
    private val messengerRepository = MessengerRepository(application)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    // Not tied to the ViewModel lifecycle, so local data wipes complete after the screen closes.
    private val wipeScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Must be set before toggleAccount is called; while it is null, switching does nothing.
     */
    var selectedAccountToken: String? = null

    // Switches to the selected account: wipes local data and credentials of the current one
    fun toggleAccount() {
        if (selectedAccountToken != null) {
            clearPaymentWays()
            clearCallHistory()
            clearChatHistory()
            encryptedPrefs.apply {
                setWalletLoggedIn(false)
                setPinCode(null)
                callsAccountPassword = (null)
                callsAccountPhone = (null)
                setMessengerId(0)
                messengerLogin = (null)
                messengerPass = (null)
                // The new token is stored only after the old account's credentials have been
                // reset.
                token = (selectedAccountToken)
            }
        }
    }

    private fun clearPaymentWays() {
        // Runs on the IO dispatcher and is not awaited, so toggleAccount returns before the wipe
        // finishes; the job keeps running if the ViewModel is cleared first.
        wipeScope.launch(Dispatchers.IO) {
            walletRepository.clearPaymentWays()
        }
    }

    private fun clearCallHistory() {
        wipeScope.launch(Dispatchers.IO) {
            callRepository.clearCallHistory()
        }
    }

    private fun clearChatHistory() {
        wipeScope.launch(Dispatchers.IO) {
            messengerRepository.deleteChatList()
        }
    }
}
