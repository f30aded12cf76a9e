/*
 * Exposes the stored bio-auth flag to a screen, reading and writing it straight through
 * SharedPrefs with no cached copy. Also supplies a factory that builds the view model with the
 * application context.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.wallet_settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

/**
 * The wallet's settings: whether the PIN may be replaced by biometrics, kept in SharedPrefs where
 * the PIN screens read it.
 */
class WalletSettingsViewModel(context: Context) : ViewModel() {
    private val sharedPrefs = SharedPrefs.getInstance(context)

    /**
     * Has no backing field: each read calls getBioAuth and each write calls setBioAuth, so a
     * change made elsewhere shows on the next read.
     */
    var bioAuthTurnedOn: Boolean
        get() = sharedPrefs.getBioAuth()
        set(value) {
            sharedPrefs.setBioAuth(value)
        }

    fun isBioAuthTurnedOn(): Boolean = bioAuthTurnedOn

    class Factory(private val context: Context) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(WalletSettingsViewModel::class.java)) {
                // The application context keeps the view model, which can outlive its screen, from
                // holding on to an Activity.
                return WalletSettingsViewModel(context.applicationContext) as T
            }
            throw IllegalArgumentException("Unknown view model class $modelClass")
        }
    }
}
