/*
 * Builds the navigation from the payment screen to the main PIN fragment, always with
 * PinType.CHECK_PIN and true; the object holds no state.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.payment

import androidx.navigation.NavDirections
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType

private object MainPinDirectionsProvider :
    () -> NavDirections {
    override fun invoke(): NavDirections {
        return SalomatPaymentFragmentDirections.actionPaymentSalomatFragmentToMainPinFragment(PinType.CHECK_PIN, true)
    }
}
