/*
 * Holds one mutable Boolean, false by default, kept for the ViewModel's lifetime.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.pin

import androidx.lifecycle.ViewModel

class WalletPreparedViewModel : ViewModel() {
    var dataOnceCompleted: Boolean = false
}
