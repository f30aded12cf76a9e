/*
 * A view model with no state or behaviour of its own.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff

import androidx.lifecycle.ViewModel

class AccessibleTariffsViewModel : ViewModel()
