/*
 * Answers two startup questions from encrypted preferences: whether a PIN code is stored locally
 * and whether the wallet is logged in.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class InitialPinViewModel(application: Application) : AndroidViewModel(application) {

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    fun isPinSavedLocally() = encryptedPrefs.pinCode != null

    fun isWalletLoggedIn() = encryptedPrefs.walletLoggedIn

}
