/*
 * Holds the tariff picked for display; it stays null until a screen assigns it.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff

import androidx.lifecycle.ViewModel
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.Tariff

class AboutTariffViewModel : ViewModel() {

    var currentAccessibleTariff: Tariff? = null


}
