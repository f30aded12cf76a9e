/*
 * Holds one order-confirmation flag, false by default, kept with the ViewModel.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.new_abonent

import androidx.lifecycle.ViewModel

class ConfirmViewModel : ViewModel() {
    var isOrderConfirmed: Boolean = false

}
